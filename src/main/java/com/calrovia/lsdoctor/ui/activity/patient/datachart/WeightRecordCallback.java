/*
 * Handles a weight request. Both outcomes end the list's load-more state, and success also redraws
 * the weight chart.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.List;

class WeightRecordCallback extends SimpleResponseCallback {

    final WeightRecordActivity activity;

    WeightRecordCallback(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.updateListState(getMsg(), true);
        activity.updateWeightChart();
        // On the first load, hides the loading indicator and shows the stored weight records, then
        // clears isFirstLoad.
        if (activity.isFirstLoad) {
            activity.hideLoading();
            List<WeightRecord> records = MeasureDataManager.getManager().getWeightRecords();
            activity.showRecordList(records);
        }
        activity.isFirstLoad = false;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.updateListState(msg, false);
        // Failure follows the same first-load path as success. The stored records still appear and
        // the loading indicator is hidden even when the request fails.
        if (activity.isFirstLoad) {
            activity.hideLoading();
            List<WeightRecord> records = MeasureDataManager.getManager().getWeightRecords();
            activity.showRecordList(records);
        }
        activity.isFirstLoad = false;
    }
}
