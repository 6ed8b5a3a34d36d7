/*
 * Receives blood sugar records for a load that begins at startTime, stores them in the helper and
 * marks the loaded span. It then posts a task to the main thread that gives the listener a summary
 * computed by calSumBsRecord for the type and start time. An empty reply still yields such a
 * summary, and failures are posted as BloodSugarDailyErrorTask.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.Collections;
import java.util.List;

class BloodSugarLoadCallback extends ListResponseCallback<BloodSugarRecord> {

    final BloodSugarDataHelper helper;
    final long startTime;
    final ResultListener callback;
    final int type;

    BloodSugarLoadCallback(BloodSugarDataHelper helper, Class dataClass, long startTime, ResultListener callback, int type) {
        super(dataClass);
        this.helper = helper;
        this.startTime = startTime;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onListSuccess(List<BloodSugarRecord> data) {
        if (data == null || data.isEmpty()) {
            // No record supplies an end time here, so startTime is passed as both bounds and the
            // query is still recorded.
            helper.markLoadFlag(startTime, startTime);
            helper.runOnMainThread(new BloodSugarEmptySumTask(this));
        } else {
            // After sorting, the last record's measurement time is taken as the end of the loaded
            // span in the markLoadFlag call below.
            Collections.sort(data);
            helper.addDailyRecords(data);
            long endTime = data.get(data.size() - 1).getMeasurementDate().getTime();
            helper.markLoadFlag(startTime, endTime);

            // A null listener skips only the notification; the records are already stored and
            // flagged.
            if (callback != null) {
                helper.runOnMainThread(new BloodSugarSumTask(this));
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        helper.runOnMainThread(new BloodSugarDailyErrorTask(this, code, message));
    }
}
