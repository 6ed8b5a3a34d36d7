package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.net.AddPatientResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;

class AddPatientCallback extends ObjectResponseCallback<AddPatientResponse> {

    final PatientManager manager;
    final Patient patient;
    final SimpleResponseCallback callback;

    AddPatientCallback(PatientManager manager, Class clazz, Patient patient, SimpleResponseCallback callback) {
        super(clazz);
        this.manager = manager;
        this.patient = patient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AddPatientResponse addPatientResponse) {
        patient.setId(addPatientResponse.getId());
        patient.setUserId(addPatientResponse.getUserId());
        patient.setAccid(addPatientResponse.getAccid());
        patient.setTid(addPatientResponse.getTid());
        patient.setAssistantId(addPatientResponse.getAssistantId());

        manager.patients.add(patient);
        manager.mNormalPatients.add(patient);

        Collections.sort(manager.mNormalPatients);

        manager.patientMap.addPatient(patient);
        manager.newPatientInfo(true);

        manager.setSimpleCallback(true, 200, "", this.callback);
    }

    @Override
    public void onFailure(int code, String message) {
        manager.setSimpleCallback(false, code, message, this.callback);
    }
}
