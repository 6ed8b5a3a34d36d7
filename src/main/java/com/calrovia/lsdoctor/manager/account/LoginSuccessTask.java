/*
 * Main-thread task that hands the doctor-fetch result, unchanged, to the original login listener's
 * onSuccess.
 */
package com.calrovia.lsdoctor.manager.account;

class LoginSuccessTask implements Runnable {
    final DoctorLoginCallback outer;
    final Object result;

    LoginSuccessTask(DoctorLoginCallback doctorLoginCallback, Object data) {
        this.outer = doctorLoginCallback;
        result = data;
    }

    @Override
    public void run() {
        outer.loginCallback.listener.onSuccess(result);
    }
}
