/*
 * Background job that builds line chart data from the given weight records through the activity
 * and emits it; any exception is swallowed, so nothing is emitted.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import java.util.List;

class WeightLoadTask implements Runnable {

    final WeightRecordActivity activity;
    /**
     * Records to chart, fixed at construction; the task reads this list rather than any list held
     * by the activity.
     */
    final List records;

    WeightLoadTask(WeightRecordActivity activity, List records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public void run() {
        try {
            activity.emitter.onNext(activity.createLineData(records));
        } catch (Exception ignored) {
        }
    }
}
