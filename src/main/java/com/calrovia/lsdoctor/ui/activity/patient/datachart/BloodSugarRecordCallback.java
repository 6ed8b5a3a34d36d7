/*
 * Receives a page of blood sugar records. It updates the adapter's load state, appends the records
 * to the activity, and stores the last record's measurement time in milliseconds.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class BloodSugarRecordCallback extends ListResponseCallback<BloodSugarRecord> {
    final BloodSugarActivity activity;

    BloodSugarRecordCallback(BloodSugarActivity activity, Class dataClass) {
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<BloodSugarRecord> list) {
        activity.dataAdapter.updateLoadState(getMsg(), true, getCode() == 0);
        // A null or empty list only updates the load state and leaves lastMeasurementTime
        // unchanged. The time comes from the last element, so the list's order decides which time
        // is kept.
        if (list != null && list.size() > 0) {
            activity.addRecords(list);
            activity.lastMeasurementTime = list.get(list.size() - 1).getMeasurementDate().getTime();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dataAdapter.updateLoadState(getMsg(), false, getCode() == 0);
    }
}
