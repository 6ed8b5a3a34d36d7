/*
 * Network reply handler for the sleep activity. It ends the loading state, as success with an
 * empty message or as failure with the error text. In both cases it then reloads local records.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class SleepRecordCallback extends SimpleResponseCallback {

    final SleepRecordActivity activity;

    SleepRecordCallback(SleepRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.onLoadFinished("", true);
        activity.reloadRecords();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.onLoadFinished(msg, false);
        activity.reloadRecords();
    }
}
