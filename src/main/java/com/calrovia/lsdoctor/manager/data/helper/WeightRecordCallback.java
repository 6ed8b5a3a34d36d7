/*
 * Handles one page of weight records for a paged load that reports through a
 * SimpleResponseCallback. A non-empty page is sorted and merged into the helper's cache. The span
 * from the last record's measurement date to startTime is then marked as loaded, and a short page
 * sets loadEnd. Whether the page is empty or not, success copies the response code and message
 * onto the callback. It then reports a null success, so the listener receives no records.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetWeightRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;
import java.util.List;

class WeightRecordCallback extends ObjectResponseCallback<NetWeightRecord> {

    final WeightDataHelper helper;

    final long startTime;

    final SimpleResponseCallback callback;

    WeightRecordCallback(WeightDataHelper helper, Class responseClass, long startTime, SimpleResponseCallback callback) {
        super(responseClass);
        this.helper = helper;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetWeightRecord record) {
        if (record != null && record.getWeightList() != null && !record.getWeightList().isEmpty()) {
            List weightList = record.getWeightList();
            Collections.sort(weightList);
            this.helper.addDailyRecords(weightList);
            // For example, with defaultLoad 20 and 19 records, 19 < 20, so loadEnd is set even
            // though the page had data.
            if (weightList.size() < this.helper.defaultLoad) {
                this.helper.loadEnd = true;
            }

            this.helper.markLoadFlag(((WeightRecord) weightList.get(weightList.size() - 1)).getMeasurementDate().getTime(), this.startTime);
        } else {
            // An empty page ends paging but still reaches the listener below.
            this.helper.loadEnd = true;
        }

        if (this.callback != null) {
            // These are copied before the task is posted, so the code and message are already in
            // place when onSuccess(null) runs.
            this.callback.setCode(this.getCode());
            this.callback.setMsg(this.getMsg());
            this.helper.runOnMainThread(new WeightRecordSuccessTask(this));
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new WeightRecordFailureTask(this, code, msg));
        }

    }
}
