/*
 * Stores one date's sleep analysis in SleepDataHelper and forwards it to the listener directly,
 * without going through runOnMainThread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class SleepAnalysisCallback extends ObjectResponseCallback<SleepAnalysisResult> {
    final SleepDataHelper helper;
    final long date;
    final ResultListener callback;

    SleepAnalysisCallback(SleepDataHelper helper, Class tClass, long date, ResultListener callback) {
        super(tClass);
        this.helper = helper;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SleepAnalysisResult result) {
        //标记已加载
        helper.analysisFlag.put(date, true);
        // The date is flagged even when result is null, leaving it marked as loaded with no
        // analysisMap entry; a failure sets no flag, so that date can be requested again.
        if (result != null) {
            helper.analysisMap.put(date , result);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            callback.onFailure(errorCode, msg);
        }
    }
}
