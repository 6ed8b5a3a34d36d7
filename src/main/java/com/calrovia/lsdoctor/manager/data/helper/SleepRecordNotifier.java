/*
 * Runs on the main thread for SleepRecordCallback. A null response, null list or empty list yields
 * onSuccess(null). Otherwise the list's first element is delivered in the order the response holds
 * it, with no sorting.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepRecord;

class SleepRecordNotifier implements Runnable {
    final SleepRecordCallback parent;
    final NetSleepRecord result;

    SleepRecordNotifier(SleepRecordCallback parent, NetSleepRecord result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == null || result.getSleepRecords() == null || result.getSleepRecords().isEmpty()) {
            parent.callback.onSuccess(null);
        } else {
            parent.callback.onSuccess(result.getSleepRecords().get(0));
        }
    }
}
