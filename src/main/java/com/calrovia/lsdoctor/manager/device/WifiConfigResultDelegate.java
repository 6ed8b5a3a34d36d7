/*
 * Receives the LSWifiConfig result and hands it to ScheduleHelper.scheduleOnMainThread. Success
 * becomes callback.onFinish, and every other code becomes callback.onError.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.network.callback.RequestCallback;
import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;
import com.calrovia.wificonfig.LSWifiConfigDelegate;

class WifiConfigResultDelegate implements LSWifiConfigDelegate {

    final DeviceManager deviceManager;
    final RequestCallback callback;

    WifiConfigResultDelegate(DeviceManager deviceManager, RequestCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public void wifiConfigCallBack(LSWifiConfig wifiConfig, LSWifiConfigCode lsWifiConfigCode) {
        // Only Success counts as success; any other code goes to the failure task.
        if (lsWifiConfigCode.equals(LSWifiConfigCode.Success)) {
            // With a null callback nothing is scheduled and the result is dropped.
            if (callback != null) {
                ScheduleHelper.scheduleOnMainThread(new WifiConfigSuccessTask(WifiConfigResultDelegate.this));
            }
        } else {
            if (callback != null) {
                ScheduleHelper.scheduleOnMainThread(new WifiConfigFailureTask(WifiConfigResultDelegate.this, lsWifiConfigCode));
            }
        }
    }
}
