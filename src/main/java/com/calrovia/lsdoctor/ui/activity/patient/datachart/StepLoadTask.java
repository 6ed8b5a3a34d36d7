/*
 * Background job that reads step day records from MeasureDataManager. When their count differs
 * from the walk activity's list, it replaces that list and emits true.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;

import java.util.List;

class StepLoadTask implements Runnable {

    final WalkRecordActivityNew activity;

    StepLoadTask(WalkRecordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<StepDayRecord> list = MeasureDataManager.getManager().getStepRecords();
            // Unlike the sleep task, nothing is emitted when the counts match, so the consumer
            // gets no signal in that case; a thrown failure is also silent.
            if (activity.records.size() != list.size()) {
                activity.updateRecords(list);
                activity.emitter.onNext(true);
            }
        } catch (Throwable ignored) {
        }
    }
}
