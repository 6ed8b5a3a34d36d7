/*
 * Runs after an IM account refresh started by ImLoginCallback: on success it logs in again as the
 * current doctor, and a failed refresh ends the retry at this point.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;

class LoginRetryCallback implements ImOperationCallback {

    final ImLoginCallback parent;

    LoginRetryCallback(ImLoginCallback parent) {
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
