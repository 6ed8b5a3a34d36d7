/*
 * Network reply handler for the heart rate activity. On success it ends the loading state with the
 * response message and reloads local records. On failure it only ends loading, passing the error
 * message.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class HeartRateRecordCallback extends SimpleResponseCallback {

    final HeartRateRecordActivity activity;

    HeartRateRecordCallback(HeartRateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.onLoadFinished(getMsg(), true);
        activity.reloadRecords();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.onLoadFinished(msg, true);
    }
}
