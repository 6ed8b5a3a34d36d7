/*
 * Task posted through ScheduleHelper that reports a successful Wi-Fi configuration by calling
 * onFinish on the delegate's callback.
 */
package com.calrovia.lsdoctor.manager.device;

class WifiConfigSuccessTask implements Runnable {

    final WifiConfigResultDelegate owner;

    WifiConfigSuccessTask(WifiConfigResultDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFinish();
    }
}
