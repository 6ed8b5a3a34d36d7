/*
 * A Runnable that, when run, writes a patient list to the local database through
 * PatientEntityHelper.savePatientList. PatientListCallback queues it on the manager's DB thread
 * after a list response.
 */
package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.database.helper.PatientEntityHelper;

import java.util.List;

class SavePatientListTask implements Runnable {

    final PatientListCallback owner;
    final List patients;

    SavePatientListTask(PatientListCallback patientListCallback, List object) {
        owner = patientListCallback;
        patients = object;
    }

    @Override
    public void run() {
        PatientEntityHelper.getHelper().savePatientList(this.patients);
    }

}
