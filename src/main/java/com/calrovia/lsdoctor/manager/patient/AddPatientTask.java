package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;

import java.util.Collections;

//缓存中添加患者并排序
class AddPatientTask implements Runnable {

    final PatientManager manager;
    final Patient patient;

    AddPatientTask(PatientManager manager, Patient patient) {
        this.manager = manager;
        this.patient = patient;
    }

    @Override
    public void run() {
        manager.patients.add(patient);
        manager.mNormalPatients.add(patient);
        manager.patientMap.addPatient(patient);
        Collections.sort(manager.mNormalPatients);
        manager.newPatientInfo(true);
    }

}
