/*
 * Turns a fetched weight record into measurement data for the collecting screen. A non-null record
 * is wrapped with the given type and the current patient's user id and passed to
 * onMeasureDataReceived. Failures and null records are dropped.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.patient.bean.measure.WeightData;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class WeightRecordCallback extends ObjectResponseCallback<WeightRecord> {

    final CollectingDataActivity activity;
    /**
     * Passed through unchanged into each WeightData built here.
     */
    final int type;

    WeightRecordCallback(CollectingDataActivity activity, Class<WeightRecord> tClass, int type) {
        super(tClass);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(WeightRecord record) {
        if (record != null) {
            // activity.patient must be set here, because getUserId is called on it without a null
            // check.
            activity.onMeasureDataReceived(new WeightData(record, type, activity.patient.getUserId()));
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
