package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.database.helper.DoctorEntityHelper;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;

/**
 * Saves the doctor with a refreshed IM signature on the database thread.
 */
class DoctorSaveRunnable implements Runnable {

    final Doctor doctor;

    DoctorSaveRunnable(Doctor doctor) {
        this.doctor = doctor;
    }

    @Override
    public void run() {
        DoctorEntityHelper.getHelper().saveDoctor(doctor);
    }
}
