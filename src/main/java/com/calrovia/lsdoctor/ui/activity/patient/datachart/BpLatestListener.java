/*
 * Passes the latest-reading answer to BpRecordActivity.showLatest, which ignores a null record.
 * The failure code and message are discarded.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

/**
 * Shows the patient's latest blood pressure reading in the header; a failure leaves it empty.
 */
class BpLatestListener implements ResultListener<BpRecord> {

    /**
     * Keeps the activity reachable until the request answers.
     */
    final BpRecordActivity activity;

    BpLatestListener(BpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BpRecord record) {
        activity.showLatest(record);
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
