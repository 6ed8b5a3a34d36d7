/*
 * Handles one page of weight records for a paged list load. A non-empty page is sorted and merged
 * into the helper's cache. The span from the last sorted record's measurement date to startTime is
 * then marked as loaded. A page shorter than defaultLoad, or an empty page, sets the helper's
 * loadEnd flag. The listener then receives the dailyMap entry for startTime, or null for an empty
 * page, while failures pass on only the code and message.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetWeightRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import java.util.Collections;
import java.util.List;

class WeightListCallback extends ObjectResponseCallback<NetWeightRecord> {

    final WeightDataHelper helper;

    final ResultListener callback;

    final long startTime;

    WeightListCallback(WeightDataHelper helper, Class responseClass, ResultListener callback, long startTime) {
        super(responseClass);
        this.helper = helper;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(NetWeightRecord record) {
        if (record != null && record.getWeightList() != null && !record.getWeightList().isEmpty()) {
            List weightList = record.getWeightList();
            Collections.sort(weightList);
            this.helper.addDailyRecords(weightList);
            // For example, with defaultLoad 20, a page of 7 records sets loadEnd. A full page of
            // 20 leaves the flag as it was.
            if (weightList.size() < this.helper.defaultLoad) {
                this.helper.loadEnd = true;
            }

            // The cast requires WeightRecord elements. After sorting, the last element gives one
            // end of the marked span.
            this.helper.markLoadFlag(((WeightRecord) weightList.get(weightList.size() - 1)).getMeasurementDate().getTime(), this.startTime);

            if (this.callback != null) {
                this.helper.runOnMainThread(new WeightListSuccessTask(this));
            }

        } else {
            this.helper.loadEnd = true;

            if (this.callback != null) {
                this.helper.runOnMainThread(new WeightListEmptyTask(this));
            }

        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new WeightListFailureTask(this, code, msg));
        }

    }

}
