/*
 * Sits between the device-list request and the caller's callback. On success it drops invalid
 * entries through DeviceManager, stores the result in the patient cache under patientId and hands
 * the same filtered list on. Failures are forwarded unchanged.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class DeviceListCallback extends ListResponseCallback<DeviceUserInfo> {

    final ListResponseCallback callback;
    final DeviceManager deviceManager;
    final long patientId;

    DeviceListCallback(DeviceManager deviceManager, Class entityObjectClazz, ListResponseCallback callback, long patientId) {
        super(entityObjectClazz);
        this.deviceManager = deviceManager;
        this.callback = callback;
        this.patientId = patientId;
    }

    @Override
    public void onListSuccess(List<DeviceUserInfo> list) {
        // With a null callback nothing is filtered or cached, so the cache is filled only when a
        // callback is supplied.
        if (callback != null) {
            List<DeviceUserInfo> filteredList = deviceManager.filterDeviceUserInfoList(list);
            deviceManager.setPatientDevices(patientId, filteredList);
            callback.onListSuccess(filteredList);
        }
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        if (callback != null) {
            callback.onFailure(errorNo, msg);
        }
    }
}
