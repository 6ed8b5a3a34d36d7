/*
 * SleepAnalysisResult subclass whose getters return fixed values: 55, 33 and 22 for the three
 * sleep fields, and the current time for the update time.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;

class SleepRecordAnalysisResult extends SleepAnalysisResult {

    final SleepRecordActivity activity;

    SleepRecordAnalysisResult(SleepRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getUpdated() {
        // Evaluated on each call, so two calls can return different times.
        return System.currentTimeMillis();
    }

    @Override
    public int getDeepSleepHoursM() {
        return 55;
    }

    @Override
    public int getShllowSleepHoursM() {
        return 33;
    }

    @Override
    public int getAwakeningHoursM() {
        return 22;
    }
}
