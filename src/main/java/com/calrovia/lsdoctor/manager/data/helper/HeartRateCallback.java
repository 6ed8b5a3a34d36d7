/*
 * Reduces a heart rate response to one analysis for the listener: the first entry of the analysis
 * list, or null when the response or its list is null or empty. Both outcomes are posted to the
 * main thread through notifier tasks. Nothing runs at all when no listener is set.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetHeartRateRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class HeartRateCallback extends ObjectResponseCallback<NetHeartRateRecord> {

    final HRDataHelper helper;

    final ResultListener callback;

    HeartRateCallback(HRDataHelper helper, Class dataClass, ResultListener callback) {
        super(dataClass);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetHeartRateRecord response) {
        if (null != callback) {
            HeartRateAnalysis analysis = null;
            if (response != null && response.getHeartRateAnalysisList() != null && !response.getHeartRateAnalysisList().isEmpty()) {
                // Only the first analysis is passed on, and any further entries are dropped.
                analysis = response.getHeartRateAnalysisList().get(0);
            }
            helper.runOnMainThread(new HeartRateAnalysisNotifier(this, analysis));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (null != callback) {
            helper.runOnMainThread(new HeartRateErrorNotifier(this, code, message));
        }
    }

}
