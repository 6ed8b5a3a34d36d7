/*
 * Deferred task that initialises the bind screen's scanner with the screen itself, so it can be
 * posted to run later.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

class InitScannerRunnable implements Runnable {

    final BindDeviceActivity activity;

    InitScannerRunnable(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanner.init(activity);
    }
}
