/*
 * Requests sleep data and hands only a single record, or null, to a ResultListener on the main
 * thread, without touching SleepDataHelper's caches. Failures are posted the same way, and
 * SleepRecordNotifier picks which record is delivered.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class SleepRecordCallback extends ObjectResponseCallback<NetSleepRecord> {

    final SleepDataHelper helper;
    final ResultListener callback;

    SleepRecordCallback(SleepDataHelper helper,
                        Class tClass, ResultListener callback) {
        super(tClass);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetSleepRecord result) {
        if (callback != null) {
            helper.runOnMainThread(new SleepRecordNotifier(this, result));
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            helper.runOnMainThread(new SleepErrorNotifier(this, errorCode, msg));
        }
    }
}
