/*
 * Writes a given list of patients to the local database through PatientEntityHelper when run,
 * wrapped as a Runnable so the write can be scheduled away from the caller's thread.
 */
package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.database.helper.PatientEntityHelper;

import java.util.List;

class SaveUpdatedPatientsTask implements Runnable {

    final PatientManager manager;
    final List patients;

    SaveUpdatedPatientsTask(PatientManager manager, List patients) {
        this.manager = manager;
        // The list is kept by reference, so changes made to it before run are saved too.
        this.patients = patients;
    }

    @Override
    public void run() {
        PatientEntityHelper.getHelper().savePatientList(patients);
    }

}
