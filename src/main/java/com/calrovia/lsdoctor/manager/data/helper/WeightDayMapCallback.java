/*
 * Handles a response of weight records for a start-to-end span. Returned records are merged into
 * the helper's daily cache, and the span is marked as loaded even if the body is null. A task then
 * gives the listener the cached entry whose key getLoadTime derives from type and dayTime. On
 * failure the cache is untouched, and only the code and message are reported.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetWeightRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class WeightDayMapCallback extends ObjectResponseCallback<NetWeightRecord> {

    final WeightDataHelper helper;

    final long startTime;

    final long endTime;

    final ResultListener callback;

    final int type;

    final long dayTime;

    WeightDayMapCallback(WeightDataHelper helper, Class responseClass, long startTime, long endTime, ResultListener callback, int type, long dayTime) {
        super(responseClass);
        this.helper = helper;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.type = type;
        this.dayTime = dayTime;
    }

    @Override
    public void onSuccess(NetWeightRecord record) {
        if (record != null) {
            // Unlike the paged weight callbacks, this passes the list as returned: it is not
            // sorted and not checked for emptiness first.
            this.helper.addDailyRecords(record.getWeightList());
        }

        this.helper.markLoadFlag(this.startTime, this.endTime);
        if (this.callback != null) {
            this.helper.runOnMainThread(new WeightDayMapSuccessTask(this));
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new WeightDayMapFailureTask(this, code, msg));
        }
    }
}
