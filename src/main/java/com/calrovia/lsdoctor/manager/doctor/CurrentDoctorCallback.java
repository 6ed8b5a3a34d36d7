/*
 * Handles an explicit current-doctor fetch. On success it resets the local database, installs the
 * returned doctor in the manager, which queues its persistence, and then hands the doctor to the
 * caller's callback. Failures are only forwarded, and a null caller callback is allowed.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CurrentDoctorCallback extends ObjectResponseCallback<Doctor> {
    final DoctorManager manager;
    final SimpleResponseCallback callback;

    CurrentDoctorCallback(DoctorManager manager, Class type, SimpleResponseCallback callback) {
        super(type);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Doctor doctor) {

        // Unlike DoctorFetchCallback, this path wipes the local database before the doctor is
        // stored again through setDoctor.
        DatabaseManager.getManager().resetDataBase();
        this.manager.setDoctor(doctor);

        if (this.callback != null) {
            this.callback.onSuccess(doctor);
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }
}
