/*
 * Receives the response to a latest-weight request and forwards the outcome to a ResultListener.
 * Each outcome is wrapped in a task and passed to the helper's runOnMainThread. A success task
 * carries the raw record, and a failure task carries the code and message. When no listener was
 * given, both outcomes are dropped and no task is created.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetLastWeightRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class LastWeightCallback extends ObjectResponseCallback<NetLastWeightRecord> {

    final WeightDataHelper helper;

    final ResultListener callback;

    LastWeightCallback(WeightDataHelper helper, Class responseClass, ResultListener callback) {
        super(responseClass);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetLastWeightRecord record) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new LastWeightSuccessTask(this, record));
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new LastWeightFailureTask(this, code, msg));
        }

    }

}
