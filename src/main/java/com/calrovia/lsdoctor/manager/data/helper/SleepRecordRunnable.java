/*
 * Delivers a whole sleep page response, possibly null, as onSuccess to the SleepLoadCallback's
 * listener when run.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepRecord;

class SleepRecordRunnable implements Runnable {
    final SleepLoadCallback parent;
    final NetSleepRecord result;

    SleepRecordRunnable(SleepLoadCallback parent, NetSleepRecord result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(result);
    }
}
