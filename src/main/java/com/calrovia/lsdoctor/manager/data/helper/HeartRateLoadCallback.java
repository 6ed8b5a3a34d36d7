/*
 * Handles a heart-rate load bounded by beginTime and endTime. It caches the returned analyses in
 * HRDataHelper and updates helper.loadEnd, then posts HeartRateCallbackSetter so that
 * helper.setCallback gets endTime and the listener on the main thread. On success the listener is
 * not called from here. Failures reach it through HeartRateLoadErrorNotifier.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetHeartRateRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class HeartRateLoadCallback extends ObjectResponseCallback<NetHeartRateRecord> {
    final HRDataHelper helper;
    final long beginTime;
    final long endTime;
    final ResultListener callback;

    HeartRateLoadCallback(HRDataHelper helper, Class tClass, long beginTime, long endTime,
                          ResultListener callback) {
        super(tClass);
        this.helper = helper;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetHeartRateRecord result) {
        if (result != null && result.getHeartRateAnalysisList() != null) {
            //加载量小于默认加载量，则认为数据已加载完
            if (result.getHeartRateAnalysisList().size() < helper.defaultLoad) {
                helper.loadEnd = true;
            }
            helper.addDatas(beginTime, result.getHeartRateAnalysisList());
        } else {
            helper.loadEnd = true;
        }
        // This post happens even when callback is null, unlike the failure path, so setCallback
        // can receive a null listener.
        helper.runOnMainThread(new HeartRateCallbackSetter(this));
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            helper.runOnMainThread(new HeartRateLoadErrorNotifier(this, errorCode, msg));
        }
    }
}
