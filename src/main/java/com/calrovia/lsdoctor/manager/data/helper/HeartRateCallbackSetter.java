/*
 * Passes a finished load's endTime and listener to HRDataHelper.setCallback, after
 * HeartRateLoadCallback posts it to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class HeartRateCallbackSetter implements Runnable {
    final HeartRateLoadCallback parent;

    HeartRateCallbackSetter(HeartRateLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.helper.setCallback(parent.endTime, parent.callback);
    }
}
