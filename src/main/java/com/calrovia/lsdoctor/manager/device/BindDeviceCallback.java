/*
 * Wraps the caller's callback for a patient device bind request. It forwards success or failure,
 * and after a success it asks DeviceManager to reload that user's device list so the patient cache
 * is renewed.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class BindDeviceCallback extends SimpleResponseCallback {
    final DeviceManager deviceManager;
    final SimpleResponseCallback callback;
    final long userId;

    BindDeviceCallback(DeviceManager deviceManager, SimpleResponseCallback callback, long userId) {
        this.deviceManager = deviceManager;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object o) {
        // Copies the server code and message onto the wrapped callback before its onSuccess, so
        // that callback reads them from its own getters. callback is used without a null check, so
        // it must not be null.
        callback.setCode(this.getCode());
        callback.setMsg(this.getMsg());
        callback.onSuccess(o);
        // 刷新设备缓存列表
        deviceManager.refreshPatientDevices(userId);
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        callback.onFailure(errorNo, msg);
    }

}
