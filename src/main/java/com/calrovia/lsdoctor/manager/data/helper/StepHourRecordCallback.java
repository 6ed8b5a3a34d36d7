/*
 * Handles a response of hourly step records. Each record is stored in the helper's hourRecord
 * under the day start of its measurement time. The start-to-end span is then marked through
 * markDayLoadFlag, and a task gives the listener the entry stored for the requested dayTime. On
 * failure the stored data is untouched, and only the code and message are reported.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetStepHourRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.util.CalendarUtils;

class StepHourRecordCallback extends ObjectResponseCallback<NetStepHourRecord> {
    final StepDataHelper helper;

    final long startTime;

    final long endTime;

    final ResultListener callback;

    final long dayTime;

    StepHourRecordCallback(StepDataHelper helper, Class responseClass, long startTime, long endTime, ResultListener callback, long dayTime) {
        super(responseClass);
        this.helper = helper;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.dayTime = dayTime;
    }

    @Override
    public void onSuccess(NetStepHourRecord record) {
        if (record != null && record.getPedometerRecordHourlyList() != null) {

            for (StepHourRecord item : record.getPedometerRecordHourlyList()) {
                // The key is the record's day start, not its exact time, so every record measured
                // on the same day is stored under one key.
                long dayStart = CalendarUtils.getDayStart(item.getMeasurementTime().getTime());
                this.helper.hourRecord.put(dayStart, item);
            }
        }

        // The span is marked only after the records are stored. It is marked even when the body or
        // its hourly list is null, so an empty answer still counts as loaded.
        this.helper.markDayLoadFlag(this.startTime, this.endTime);
        if (this.callback != null) {
            this.helper.runOnMainThread(new StepHourSuccessTask(this));
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new StepHourFailureTask(this, code, msg));
        }

    }

}
