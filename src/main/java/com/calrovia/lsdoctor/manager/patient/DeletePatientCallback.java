package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class DeletePatientCallback extends SimpleResponseCallback {

    final PatientManager manager;
    final String patientId;
    final SimpleResponseCallback callback;

    DeletePatientCallback(PatientManager manager, String patientId, SimpleResponseCallback callback) {
        this.manager = manager;
        this.patientId = patientId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        for (int i = 0; i < manager.patients.size(); i++) {
            Patient patient = manager.patients.get(i);
            if (patient.getId().equals(this.patientId)) {
                manager.patientMap.removePatient(patient);
                manager.patients.remove(i);
                manager.mNormalPatients.remove(patient);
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
