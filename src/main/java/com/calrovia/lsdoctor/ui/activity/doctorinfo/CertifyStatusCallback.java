/*
 * Handles the certification-status response for DoctorInfoActivity. On success it writes the
 * returned status into the shared doctor held by DoctorManager, caches the whole structure there
 * and refreshes the activity's status views. On failure it logs the server tips and shows them as
 * a toast, and both paths first dismiss the loading indicator.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.CertifyStructure;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class CertifyStatusCallback extends ObjectResponseCallback<CertifyStructure> {

    final DoctorInfoActivity activity;

    CertifyStatusCallback(DoctorInfoActivity activity, Class objectClass){
        super(objectClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CertifyStructure certify) {
        activity.dismissLoadingOnUiThread();

        if(certify != null){
            DoctorManager.getManager().getDoctor().setCertificationStatus(certify.getCentificationStatus());
            // Passes the same doctor instance back through setDoctor, so whatever setDoctor does
            // with a doctor runs after the status change.
            DoctorManager.getManager().setDoctor(DoctorManager.getManager().getDoctor());
            DoctorManager.getManager().certify = certify;
            activity.showCertifyStatus(certify.getCentificationStatus());
            activity.updateCertifyView(certify.getCentificationStatus());
        }
        else{
            // A null body still refreshes the view, using status 0.
            activity.updateCertifyView(0);
        }
    }

    @Override
    public void onFailure(int requestCode, String tips) {
        activity.dismissLoadingOnUiThread();
        LogHelper.logDefaultInfo("onFail: "+tips);
        activity.showToast(tips);
    }
}
