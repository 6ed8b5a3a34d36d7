package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;

import java.util.List;

/**
 * Runnable that reloads weight records from MeasureDataManager. When their count differs from the
 * activity's list, it replaces the list and emits true on dataChangedEmitter.
 */
class WeightRecordRefresher implements Runnable {

    final WeightRecordActivity activity;

    WeightRecordRefresher(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<WeightRecord> records = MeasureDataManager.getManager().getWeightRecords();
            // Lists of the same size count as unchanged. Any exception, including one from a null
            // list, is swallowed and the list is left as it was.
            if (activity.recordList.size() != records.size()) {
                activity.updateRecordList(records);
                activity.dataChangedEmitter.onNext(true);
            }
        } catch (Throwable ignored) {
        }
    }
}
