/*
 * Task queued on the database thread by NIMRegisterCallback that saves the doctor object held by
 * that callback, including the IM credentials just set on it.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.database.helper.DoctorEntityHelper;

class SaveDoctorRunnable implements Runnable {

    final NIMRegisterCallback callback;

    SaveDoctorRunnable(NIMRegisterCallback nimRegisterCallback) {
        this.callback = nimRegisterCallback;
    }

    @Override
    public void run() {
        DoctorEntityHelper.getHelper().saveDoctor(callback.doctor);
    }
}
