/*
 * Handles the result of DoctorManager.refresh. It stores the fetched doctor through setDoctor, and
 * on success or failure it clears the manager's isRefreshing flag so a later refresh can send a
 * new request.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class DoctorFetchCallback extends ObjectResponseCallback<Doctor> {
    final DoctorManager manager;

    DoctorFetchCallback(DoctorManager manager, Class type) {
        super(type);
        this.manager = manager;
    }

    @Override
    public void onSuccess(Doctor doctor) {
        this.manager.setDoctor(doctor);
        this.manager.isRefreshing = false;
    }

    @Override
    public void onFailure(int code, String msg) {
        this.manager.isRefreshing = false;
    }
}
