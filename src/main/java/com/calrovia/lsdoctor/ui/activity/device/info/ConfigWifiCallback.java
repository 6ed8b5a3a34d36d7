/*
 * Reports a Wi-Fi configuration outcome back to the password screen.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.RequestCallback;

/**
 * 通知设备配网结果
 */
class ConfigWifiCallback implements RequestCallback {

    final DeviceWifiPwdActivity activity;

    ConfigWifiCallback(DeviceWifiPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // configFinished and configSuccess are both set before showConfigResult runs, so the
        // result view sees the final flags.
        activity.configFinished = true;
        activity.configSuccess = true;
        activity.showConfigResult();
        LogHelper.logDefaultError("DeviceWifiPwdActivity configWifi onSuccess()");
    }

    @Override
    public void onError(int errorCode, String msg) {
        // An error also ends configuration, with success set to false; the code and message go
        // only to the log.
        activity.configFinished = true;
        activity.configSuccess = false;
        activity.showConfigResult();
        LogHelper.logDefaultVerbose("DeviceWifiPwdActivity configWifi onFailed() errorCode: " + errorCode + " msg : " + msg);
    }

}
