package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class UpdateRemarkCallback extends SimpleResponseCallback {

    final PatientManager manager;
    final String patientId;
    final String remark;
    final SimpleResponseCallback callback;

    UpdateRemarkCallback(PatientManager manager, String patientId, String remark, SimpleResponseCallback callback) {
        this.manager = manager;
        this.patientId = patientId;
        this.remark = remark;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        for (Patient patient : manager.patients) {
            if (patient.getId().equals(this.patientId)) {
                patient.setRemark(remark);
                manager.newPatientInfo(false);
                break;
            }
        }
        manager.setSimpleCallback(true, this.getCode(), this.getMsg(), callback);
    }

    @Override
    public void onFailure(int code, String message) {
        manager.setSimpleCallback(false, code, message, this.callback);
    }

}
