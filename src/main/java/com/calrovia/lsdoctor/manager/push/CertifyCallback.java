/*
 * Handles the certification-info reply that PushManager requests when a certification-status push
 * arrives. On success it stores the status it carries in DoctorManager; a null body is skipped and
 * failures are ignored.
 */
package com.calrovia.lsdoctor.manager.push;

import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.CertifyStructure;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class CertifyCallback extends ObjectResponseCallback<CertifyStructure> {
    final PushManager pushManager;
    CertifyCallback(PushManager pushManager, Class<CertifyStructure> clazz){
        super(clazz);
        this.pushManager = pushManager;
    }
    @Override
    public void onSuccess(CertifyStructure certifyStructure){
        if(certifyStructure != null){
            DoctorManager.getManager().setCertification (certifyStructure.getCentificationStatus ());
        }
    }
    /**
     * A failed request leaves the certification status held by DoctorManager unchanged.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage){

    }
}
