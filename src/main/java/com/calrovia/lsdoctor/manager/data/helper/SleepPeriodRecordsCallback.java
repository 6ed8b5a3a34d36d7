/*
 * Receives sleep records for the span startTime to endTime, marks that span loaded, merges any
 * records into SleepDataHelper's cache and then tells the listener. The listener is called
 * directly on whatever thread runs this callback, not posted to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepRecord;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;
import java.util.List;

/**
 * Handles one sleep-record request for the span startTime..endTime and hands the raw response to a
 * SimpleResponseCallback on the calling thread.
 */
class SleepPeriodRecordsCallback extends ObjectResponseCallback<NetSleepRecord> {

    final SleepDataHelper helper;

    final long startTime;

    final long endTime;

    final SimpleResponseCallback callback;

    SleepPeriodRecordsCallback(SleepDataHelper helper, Class responseClass, long startTime, long endTime, SimpleResponseCallback callback) {
        super(responseClass);
        this.helper = helper;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetSleepRecord record) {
        // The span is marked loaded before the payload is checked, so a null or empty response
        // still counts as loaded and is not fetched again.
        this.helper.markLoadFlag(this.startTime, this.endTime);
        if (record != null) {
            // The list is raw, so Collections.sort needs its elements to be Comparable at runtime
            // or it throws ClassCastException.
            List sleepRecords = record.getSleepRecords();
            if (sleepRecords != null && !sleepRecords.isEmpty()) {
                // Sorted with the records' natural order before merging; addDailyRecords receives
                // the list in that order.
                Collections.sort(sleepRecords);
                this.helper.addDailyRecords(sleepRecords);
            }
        }

        // The listener reads the merged records from the helper; like a cached period, it gets null.
        if (this.callback != null) {
            this.callback.onResponse(null);
        }

    }

    /**
     * The span is not marked loaded on failure, so it stays unmarked and can be requested again.
     */
    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }

}
