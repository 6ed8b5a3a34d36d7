/*
 * Task posted through ScheduleHelper that reports a failed Wi-Fi configuration to the delegate's
 * callback.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.wificonfig.LSWifiConfigCode;

class WifiConfigFailureTask implements Runnable {

    final WifiConfigResultDelegate owner;
    final LSWifiConfigCode code;

    WifiConfigFailureTask(WifiConfigResultDelegate owner, LSWifiConfigCode code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // The error number is always 0, and the message is the name of the LSWifiConfigCode
        // constant.
        owner.callback.onError(0, code.name());
    }
}
