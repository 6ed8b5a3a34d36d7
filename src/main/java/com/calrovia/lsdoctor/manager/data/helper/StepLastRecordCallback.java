/*
 * Forwards the response to a latest-step request straight to the ResultListener. On success the
 * listener gets the record's daily entry, or null when the body is null; on failure it gets the
 * code and message. Unlike the other callbacks here, this one calls the listener directly rather
 * than through runOnMainThread. The listener therefore runs on whichever thread the response
 * callback is invoked on.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetLastStepRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class StepLastRecordCallback extends ObjectResponseCallback<NetLastStepRecord> {
    final StepDataHelper helper;

    final ResultListener callback;

    StepLastRecordCallback(StepDataHelper helper, Class responseClass, ResultListener callback) {
        super(responseClass);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetLastStepRecord record) {
        if (this.callback != null) {
            if (record != null) {
                this.callback.onSuccess(record.getPedometerRecordDay());
            } else {
                this.callback.onSuccess(null);
            }
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }

}
