/*
 * Background job that reads sleep records from the shared MeasureDataManager. When their count
 * differs from the list the activity holds, it replaces the activity's records and emits true.
 * Otherwise it emits false, so the consumer skips the refresh.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;

import java.util.List;

class SleepLoadTask implements Runnable {

    final SleepRecordActivity activity;

    SleepLoadTask(SleepRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<SleepRecord> list = MeasureDataManager.getManager().getSleepRecords();
            // Only the sizes are compared, so a list with the same count counts as unchanged: 5
            // held and 5 loaded emits false, while 5 held and 6 loaded emits true.
            if (activity.records.size() != list.size()) {
                activity.updateRecords(list);
                activity.emitter.onNext(true);
            } else {
                activity.emitter.onNext(false);
            }
        } catch (Throwable ignored) {
        }
    }
}
