/*
 * Stores fetched blood pressure records for the span from startTime to endTime in the helper and
 * marks that span as loaded. It then posts BpDailyResultTask, which gives the listener the
 * helper's daily entry for the type and reference time. Failures are posted as BpDailyErrorTask.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.Collections;
import java.util.List;

class BpDailyLoadCallback extends ListResponseCallback<BpRecord> {


    final int type;
    final long startTime;
    final long endTime;
    final BPDataHelper helper;
    final ResultListener callback;
    final long referenceTime;

    BpDailyLoadCallback(BPDataHelper helper, Class dataClass, long startTime, long endTime, ResultListener callback, int type, long referenceTime) {
        super(dataClass);
        this.helper = helper;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.type = type;
        this.referenceTime = referenceTime;
    }

    @Override
    public void onListSuccess(List<BpRecord> data) {
        if (data != null) {
            Collections.sort(data);
            helper.addDailyRecords(data);
        }
        // The span bounds come from the request, not from the records, so a null reply still marks
        // the span as loaded.
        helper.markLoadFlag(startTime, endTime);

        if (callback != null) {
            helper.runOnMainThread(new BpDailyResultTask(this));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        helper.runOnMainThread(new BpDailyErrorTask(this, code, message));
    }
}
