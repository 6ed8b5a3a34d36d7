/*
 * Result listener for a sleep analysis request. It draws the returned result on the sleep
 * activity's chart engine, or on failure clears the chart and shows the error text.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

class SleepAnalysisCallback implements ResultListener<SleepAnalysisResult> {

    final SleepRecordActivity activity;

    SleepAnalysisCallback(SleepRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SleepAnalysisResult result) {
        activity.chartEngine.showResult(result);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The chart is reset before the message so that no earlier analysis stays drawn beside the
        // error.
        activity.chartEngine.resetChart();
        activity.showMessage(msg);
    }
}
