/*
 * Records on PatientHomeActivity whether the patient's device-user list loaded. The returned list
 * itself is discarded, so an empty list still counts as loaded.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class DeviceUserCallback extends ListResponseCallback<DeviceUserInfo> {

    final PatientHomeActivity activity;

    DeviceUserCallback(PatientHomeActivity activity, Class dataClass) {
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<DeviceUserInfo> dataList) {
        // 用户设备关联列表返回数据
        activity.isDeviceInfoLoaded = true;
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed request marks the device info as not loaded.
        activity.isDeviceInfoLoaded = false;
    }
}
