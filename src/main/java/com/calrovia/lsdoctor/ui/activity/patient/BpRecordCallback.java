/*
 * Turns a fetched blood-pressure record into measurement data for the collecting screen. On
 * success, a non-null record is wrapped with the given type and the current patient's user id and
 * passed to onMeasureDataReceived. Failures and null records are dropped.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.patient.bean.measure.BpData;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class BpRecordCallback extends ObjectResponseCallback<BpRecord> {

    final CollectingDataActivity activity;
    /**
     * Passed through unchanged into each BpData built here.
     */
    final int type;

    BpRecordCallback(CollectingDataActivity activity, Class<BpRecord> tClass, int type) {
        // The record class goes to the superclass, which takes it in its constructor.
        super(tClass);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(BpRecord record) {
        if (record != null) {
            // activity.patient must be set here, because getUserId is called on it without a null
            // check.
            activity.onMeasureDataReceived(new BpData(record, type, activity.patient.getUserId()));
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }

}
