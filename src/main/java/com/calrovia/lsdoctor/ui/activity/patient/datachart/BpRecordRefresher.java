package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;

import java.util.List;

/**
 * Runnable that reloads BP records from MeasureDataManager. When the count differs from the
 * activity's list, it replaces the list and emits true on dataChangedEmitter.
 */
class BpRecordRefresher implements Runnable {

    final BpRecordActivity activity;

    BpRecordRefresher(BpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<BpRecord> records = MeasureDataManager.getManager().getBPRecords();
            // Only a change in size counts as new data. Any exception, including one from a null
            // list, is swallowed and the list is left as it was.
            if (activity.recordList.size() != records.size()) {
                activity.updateRecordList(records);
                activity.dataChangedEmitter.onNext(true);
            }
        } catch (Throwable ignored) {
        }
    }
}
