/*
 * Wraps the caller's callback for a doctor device unbind. On success it starts a reload of the
 * doctor's device list and then forwards the result. Failures are only forwarded.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class UnbindDeviceCallback extends SimpleResponseCallback {

    final DoctorDeviceManager doctorDeviceManager;
    final SimpleResponseCallback callback;

    UnbindDeviceCallback(DoctorDeviceManager doctorDeviceManager, SimpleResponseCallback callback) {
        this.doctorDeviceManager = doctorDeviceManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The reload starts before the caller is told, so the cached list may still hold the
        // unbound device until the reload finishes.
        doctorDeviceManager.updateDeviceList();
        if (callback != null) {
            callback.onSuccess(o);
        }
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        if (callback != null) {
            callback.onFailure(errorNo, msg);
        }
    }
}
