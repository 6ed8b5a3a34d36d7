package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CallbackResultTask implements Runnable {

    final PatientManager manager;
    final boolean success;
    final SimpleResponseCallback callback;
    final int code;
    final String message;

    CallbackResultTask(PatientManager manager, boolean success, SimpleResponseCallback callback, int code, String message) {
        this.manager = manager;
        this.success = success;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (success) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(code, message);
        }
    }
}
