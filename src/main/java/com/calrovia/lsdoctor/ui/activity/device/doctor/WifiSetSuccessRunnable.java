/*
 * Posted task that shows the Wi-Fi-set-success toast on the device list screen.
 */
package com.calrovia.lsdoctor.ui.activity.device.doctor;

import com.calrovia.lsdoctor.R;

class WifiSetSuccessRunnable implements Runnable {

    final DctDeviceListActivity activity;

    WifiSetSuccessRunnable(DctDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task may run after the screen has begun closing; in that case it exits without
        // showing anything.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.showSuccessToast(activity.getString(R.string.device_wifi_set_success));
    }

}
