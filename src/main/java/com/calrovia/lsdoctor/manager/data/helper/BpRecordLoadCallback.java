/*
 * Handles one page of blood pressure records. It stores the records in the helper, sets loadEnd
 * when the page is empty or shorter than defaultLoad, and marks a span from the last record's
 * measurement time to flagTime. The listener is told of success on the main thread whether or not
 * any records arrived.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;
import java.util.List;

class BpRecordLoadCallback extends ListResponseCallback<BpRecord> {

    final BPDataHelper helper;
    final long flagTime;
    final SimpleResponseCallback callback;

    BpRecordLoadCallback(BPDataHelper helper, Class dataClass, long flagTime, SimpleResponseCallback callback) {
        super(dataClass);
        this.helper = helper;
        this.flagTime = flagTime;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<BpRecord> result) {
        if (result == null || result.isEmpty()) {
            helper.loadEnd = true;
        } else {
            Collections.sort(result);
            helper.addDailyRecords(result);
            // A page shorter than defaultLoad is taken as the last one, so loadEnd stops further
            // paging.
            if (result.size() < helper.defaultLoad) {
                helper.loadEnd = true;
            }
            long endTime = result.get(result.size() - 1).getMeasurementDate().getTime();
            // The last record's time goes first and flagTime second, whereas BpDailyLoadCallback
            // passes its request start and then its end.
            helper.markLoadFlag(endTime, flagTime);
        }

        if (callback != null) {
            helper.runOnMainThread(new BpLoadSuccessTask(this));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            helper.runOnMainThread(new BpLoadErrorTask(this, code, message));
        }
    }

}
