/*
 * Main-thread task for the second login stage: when loading the doctor profile fails, it reaches
 * the original listener through DoctorLoginCallback and LoginCallback and reports the localized
 * error.
 */
package com.calrovia.lsdoctor.manager.account;

import com.calrovia.lsdoctor.network.util.ErrorUtils;

class LoginFailTask implements Runnable {
    final DoctorLoginCallback outer;
    final int errorCode;
    final String errorMessage;

    LoginFailTask(DoctorLoginCallback doctorLoginCallback, int errorCode, String errorMsg) {
        this.outer = doctorLoginCallback;
        this.errorCode = errorCode;
        errorMessage = errorMsg;
    }

    @Override
    public void run() {
        outer.loginCallback.listener.onFailure(errorCode, ErrorUtils.localizeMessage(errorCode, errorMessage));
    }
}
