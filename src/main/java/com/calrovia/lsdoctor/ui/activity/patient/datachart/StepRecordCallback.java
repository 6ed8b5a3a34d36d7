/*
 * Network reply handler for the walk activity. Success ends loading with the response message and
 * reloads local records. Failure ends loading with the error message and reloads nothing.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class StepRecordCallback extends SimpleResponseCallback {

    final WalkRecordActivityNew activity;

    StepRecordCallback(WalkRecordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.onLoadFinished(getMsg(), true);
        activity.reloadRecords();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.onLoadFinished(msg, false);
    }
}
