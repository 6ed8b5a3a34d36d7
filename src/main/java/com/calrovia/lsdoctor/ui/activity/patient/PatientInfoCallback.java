/*
 * Receives the patient looked up after an association-request tap and always hides the loading
 * dialog first. Success opens PatientLinkInfoActivity with the page transition; failure shows the
 * message as a toast.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class PatientInfoCallback extends ObjectResponseCallback<Patient> {

    final AssociationItemClickListener parent;

    PatientInfoCallback(AssociationItemClickListener parent, Class dataClass) {
        super(dataClass);
        this.parent = parent;
    }

    @Override
    public void onSuccess(Patient patient) {
        parent.activity.hideLoading();// 隐藏加载框
        // A null patient is dropped silently: no page opens and no message is shown.
        if (null == patient) {
            return;
        }

        // 跳到用户基本信息页面
        PatientLinkInfoActivity.start(parent.activity, patient);

        parent.activity.overridePageTransition();
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.activity.hideLoading();
        parent.activity.showToast(msg);
    }
}
