/*
 * Result listener for hourly step data. On success it shows the record on the walk activity's
 * chart engine. On failure it clears the chart and shows the error text.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

class StepHourCallback implements ResultListener<StepHourRecord> {

    final WalkRecordActivityNew activity;

    StepHourCallback(WalkRecordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StepHourRecord result) {
        // The first successful result also triggers a reload of local records. The flag is cleared
        // afterwards, so later hour results only redraw the chart.
        if (activity.isFirstLoad) {
            activity.reloadRecords();
            activity.isFirstLoad = false;
        }
        activity.chartEngine.showRecord(result);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.chartEngine.resetChart();
        activity.showMessage(msg);
    }
}
