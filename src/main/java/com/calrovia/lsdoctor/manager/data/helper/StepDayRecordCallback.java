/*
 * Handles one page of daily step records for a paged load. A non-empty page is sorted and merged
 * into the helper's cache. The span from the last sorted record's measurement time to startTime is
 * then marked as loaded. A page shorter than the helper's defaultLoad, or an empty page, sets the
 * helper's loadEnd flag. In every success case the response code and message are copied onto the
 * SimpleResponseCallback, and a task then reports a success with no data.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetStepDayRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;
import java.util.List;

class StepDayRecordCallback extends ObjectResponseCallback<NetStepDayRecord> {
    final StepDataHelper helper;

    final long startTime;

    final SimpleResponseCallback callback;

    StepDayRecordCallback(StepDataHelper helper, Class responseClass, long startTime, SimpleResponseCallback callback) {
        super(responseClass);
        this.helper = helper;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetStepDayRecord record) {
        if (record != null && record.getPedometerRecordDayList() != null && !record.getPedometerRecordDayList().isEmpty()) {
            List pedometerRecordDayList = record.getPedometerRecordDayList();
            Collections.sort(pedometerRecordDayList);
            this.helper.addDailyRecords(pedometerRecordDayList);
            // For example, with defaultLoad 30, a page of 12 records sets loadEnd because 12 < 30.
            // A full page of 30 leaves loadEnd unchanged.
            if (pedometerRecordDayList.size() < this.helper.defaultLoad) {
                this.helper.loadEnd = true;
            }

            // The cast requires every element to be a StepDayRecord. After sorting, the last
            // element supplies one end of the span passed to markLoadFlag, and startTime supplies
            // the other.
            this.helper.markLoadFlag(((StepDayRecord) pedometerRecordDayList.get(pedometerRecordDayList.size() - 1)).getMeasurementTime().getTime(), this.startTime);
            if (this.callback != null) {
                // Code and message travel on the callback itself, because the success task only
                // calls onSuccess(null).
                this.callback.setCode(this.getCode());
                this.callback.setMsg(this.getMsg());
                this.helper.runOnMainThread(new StepDayRecordSuccessTask(this));
            }
        } else {
            // An empty page ends paging; the listener is still told that loading finished.
            this.helper.loadEnd = true;
            if (this.callback != null) {
                this.callback.setCode(this.getCode());
                this.callback.setMsg(this.getMsg());
                this.helper.runOnMainThread(new StepDayRecordSuccessTask(this));
            }
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new StepDayRecordFailureTask(this, code, msg));
        }

    }

}
