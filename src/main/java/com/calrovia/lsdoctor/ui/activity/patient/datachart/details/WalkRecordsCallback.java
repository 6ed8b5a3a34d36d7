/*
 * Receives the result of the day step request made by WalkDetailsActivity. Success and failure
 * both clear the loading state first; then it either draws the hourly record or resets the chart
 * and shows the error message as a toast. The engine casts rely on
 * WalkDetailsActivity.createEngine returning a StepChartEngine.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.StepChartEngine;

class WalkRecordsCallback implements ResultListener<StepHourRecord> {
    final WalkDetailsActivity activity;

    WalkRecordsCallback(WalkDetailsActivity walkDetailsActivity) {
        this.activity = walkDetailsActivity;
    }

    @Override
    public void onSuccess(StepHourRecord record) {
        activity.dismissLoadingOnUiThread();
        ((StepChartEngine) activity.engine).showRecord(record);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoadingOnUiThread();
        ((StepChartEngine) activity.engine).resetChart();
        activity.showToast(message);
    }
}
