/*
 * Handles a list reply of temperature records for the temperature activity. A null list only ends
 * loading. A non-empty list ends loading, goes to updateRecords and, on the first load only, also
 * initialises the chart. An empty list ends loading with the no-more-data string.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class TemperatureRecordCallback extends ListResponseCallback<TemperatureRecord> {

    final TemperatureRecordActivity activity;

    /**
     * dataClass is only passed on to the ListResponseCallback constructor.
     */
    TemperatureRecordCallback(TemperatureRecordActivity activity, Class dataClass) {
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<TemperatureRecord> data) {
        // A null list ends loading as a success with no message and leaves the records and chart
        // unchanged.
        if (data == null) {
            activity.onLoadFinished("", true);
        } else {
            if (data.size() > 0) {
                activity.onLoadFinished("", true);
                activity.updateRecords(data);
                // the chart is only initialised with the first page of records
                if (activity.isFirstLoad) {
                    activity.initChart(data);
                    activity.isFirstLoad = false;
                }
            } else {
                // An empty list still counts as success, but reports the no-more-data text instead
                // of an empty message.
                activity.onLoadFinished(activity.getString(R.string.followup_nomoredata), true);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.onLoadFinished(msg, false);
    }
}
