/*
 * Wraps the caller's callback for a doctor device bind. When the server returns a device, it
 * starts a reload of the doctor's device list and then forwards the result. Failures are forwarded
 * unchanged.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class DoctorDeviceCallback extends ObjectResponseCallback<DoctorDeviceInfo> {

    final DoctorDeviceManager doctorDeviceManager;
    final ObjectResponseCallback callback;

    DoctorDeviceCallback(DoctorDeviceManager doctorDeviceManager, Class entityObjectClazz, ObjectResponseCallback callback) {
        super(entityObjectClazz);
        this.doctorDeviceManager = doctorDeviceManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DoctorDeviceInfo doctorDeviceInfo) {
        // A null result skips the reload but is still passed on. updateDeviceList ignores the call
        // if a load is already running.
        if (doctorDeviceInfo != null) {
            doctorDeviceManager.updateDeviceList();
        }
        if (callback != null) {
            callback.onSuccess(doctorDeviceInfo);
        }
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        if (callback != null) {
            callback.onFailure(errorNo, msg);
        }
    }
}
