/*
 * Handles the reply to a certification request and keeps the loading indicator and toast in step
 * with it.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;

import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CertifyCallback extends SimpleResponseCallback {

    final DoctorCertifyActivity activity;

    CertifyCallback(DoctorCertifyActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * On success the shared doctor's certification status is set to 1, the same doctor object is
     * handed back to setDoctor, and the pending certify data is cleared before the screen closes
     * with RESULT_OK.
     */
    @Override
    public void onSuccess(Object result) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(getMsg());
        DoctorManager.getManager().getDoctor()
                .setCertificationStatus(1);
        DoctorManager.getManager().setDoctor(DoctorManager.getManager().getDoctor());
        DoctorManager.getManager().certify = null;
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.closeActivity();
    }

    /**
     * On failure the screen stays open and shows the server message.
     */
    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }

}
