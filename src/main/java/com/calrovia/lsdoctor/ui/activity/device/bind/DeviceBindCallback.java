/*
 * Turns the server's reply to a device bind request into one bind-result update on the owning
 * handler's view. On success it stores the returned device info on the handler, then passes the
 * view the Wi-Fi flag, blood-device flag, id and model code it needs.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;

class DeviceBindCallback extends ObjectResponseCallback<DoctorDeviceInfo> {

    final DoctorQrBindHandler owner;

    DeviceBindCallback(DoctorQrBindHandler owner,Class clz) {
        super(clz);
        this.owner = owner;
    }

    @Override
    public void onSuccess(DoctorDeviceInfo deviceInfo) {
        // Stored first, so that the handler's openDeviceList can later build a cached model from
        // this same info.
        owner.deviceInfo = deviceInfo;
        // A null body still counts as success, with false, "" and 0 as fallbacks; for example, a
        // null info gives showBindResult(true, "", false, false, "", 0).
        boolean wifiDevice = deviceInfo == null ? false : deviceInfo.isWifiDevice();
        String deviceId = deviceInfo == null ? "" : deviceInfo.getId();
        boolean spHy = deviceInfo == null ? false : deviceInfo.isSphy();
        int model = deviceInfo == null ? 0 : DeviceUiModelHelper.getModelTypeCode(deviceInfo.getModel());
        owner.view.showBindResult(true, "",wifiDevice,spHy,deviceId,model);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // Only the server message is passed on; the other arguments are the same neutral values
        // used for a null device.
        owner.view.showBindResult(false, errMsg,false,false,"",0);
    }

}
