/*
 * Handles one page of heart-rate analyses for a load-all request. On success it adds the list to
 * HRDataHelper under beginTime and sets helper.loadEnd when the page is short or missing. If a
 * listener was given, it then posts HeartRateFinishRunnable to the main thread. On failure it
 * posts HeartRateAllErrorNotifier instead.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetHeartRateRecord;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class HeartRateLoadAllCallback extends ObjectResponseCallback<NetHeartRateRecord> {
    final HRDataHelper helper;
    final long beginTime;
    final SimpleResponseCallback callback;

    HeartRateLoadAllCallback(HRDataHelper helper, Class tClass,
                             long beginTime,
                             SimpleResponseCallback callback) {
        super(tClass);
        this.helper = helper;
        this.beginTime = beginTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetHeartRateRecord result) {
        if (result != null && result.getHeartRateAnalysisList() != null) {
            //加载量小于默认加载量，则认为数据已加载完
            if (result.getHeartRateAnalysisList().size() < helper.defaultLoad) {
                helper.loadEnd = true;
            }
            // Suppose defaultLoad is 20: a page of 12 sets loadEnd and is still added, while a
            // page of 20 leaves loadEnd unchanged. loadEnd is only ever set to true here.
            helper.addDatas(beginTime, result.getHeartRateAnalysisList());
        } else {
            helper.loadEnd = true;
        }
        // The cache is updated before this point, so only the listener call moves to the main
        // thread.
        if (callback != null) {
            helper.runOnMainThread(new HeartRateFinishRunnable(this));
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            helper.runOnMainThread(new HeartRateAllErrorNotifier(this, errorCode, msg));
        }
    }
}
