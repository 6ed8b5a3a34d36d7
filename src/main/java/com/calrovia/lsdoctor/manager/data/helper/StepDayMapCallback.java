/*
 * Handles the response to a request for daily step records over a start-to-end span. On success it
 * marks the span as loaded, sorts any returned records and merges them into the helper's cache. It
 * then posts a task that hands the listener the cached entry for the requested day. On failure the
 * cache is left untouched, and only the code and message reach the listener.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetStepDayRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import java.util.Collections;
import java.util.List;

class StepDayMapCallback extends ObjectResponseCallback<NetStepDayRecord> {

    final StepDataHelper helper;

    final long startTime;

    final long endTime;

    final ResultListener callback;

    final long dayTime;

    StepDayMapCallback(StepDataHelper helper, Class responseClass, long startTime, long endTime, ResultListener callback, long dayTime) {
        super(responseClass);
        this.helper = helper;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.dayTime = dayTime;
    }

    @Override
    public void onSuccess(NetStepDayRecord record) {
        // The span is marked before the body is checked, so a null response or an empty list still
        // counts as loaded for this range.
        this.helper.markLoadFlag(this.startTime, this.endTime);
        if (record != null) {
            List pedometerRecordDayList = record.getPedometerRecordDayList();
            if (pedometerRecordDayList != null && !pedometerRecordDayList.isEmpty()) {
                Collections.sort(pedometerRecordDayList);
                this.helper.addDailyRecords(pedometerRecordDayList);
            }
        }

        if (this.callback != null) {
            this.helper.runOnMainThread(new StepDayMapSuccessTask(this));
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new StepDayMapFailureTask(this, code, msg));
        }

    }

}
