/*
 * Runs after the IM account refresh that a signature expiry starts: on success it logs in again as
 * the current doctor, and on failure nothing further happens.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;

class RefreshAccountCallback implements ImOperationCallback {

    final ImUserStatusListener parent;

    RefreshAccountCallback(ImUserStatusListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        ChatManager.getManager().loginIM(DoctorManager.getManager().getDoctor());
    }

    @Override
    public void onError(int err, String s) {

    }
}
