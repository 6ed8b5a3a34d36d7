/*
 * Completes updateDoctorName. After the server accepts the new name, it writes the name into the
 * cached doctor and persists it through setDoctor. It then forwards the raw result, or the
 * failure, to the caller's callback, which may be null.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class DoctorNameCallback extends SimpleResponseCallback {
    final DoctorManager manager;
    final String name;
    final SimpleResponseCallback callback;

    DoctorNameCallback(DoctorManager manager, String name, SimpleResponseCallback callback) {
        this.manager = manager;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Updates mDoctor only when it is cached when the response arrives.
        if (this.manager.mDoctor != null) {
            this.manager.mDoctor.setName(this.name);
            // setDoctor queues persistence and the DoctorEvent, so listeners see the new name.
            this.manager.setDoctor(this.manager.mDoctor);
        }
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }
}
