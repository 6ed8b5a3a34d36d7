/*
 * Handles the patient list response requested by PatientManager.refreshPatients. On success it
 * rebuilds the manager's in-memory lists, queues a database save of the same list on the manager's
 * DB thread, and then posts ConfirmEvent(true). On failure it posts ConfirmEvent(false, message)
 * and leaves the cached patients untouched.
 */
package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.event.device.ConfirmEvent;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class PatientListCallback extends ListResponseCallback<Patient> {

    final PatientManager patientManager;

    PatientListCallback(PatientManager manager, Class cls) {
        super(cls);
        patientManager = manager;
    }

    @Override
    public void onListSuccess(List<Patient> data) {
        patientManager.getPatientSuccess(data);
        patientManager.runOnDbThread(new SavePatientListTask(this, data));
        EventBus.getDefault().post(new ConfirmEvent(true));
    }


    @Override
    public void onFailure(int errorCode, String errorMsg) {
        EventBus.getDefault().post(new ConfirmEvent(false, errorMsg));
    }

}
