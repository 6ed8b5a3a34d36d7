/*
 * On success, computes a fresh weight summary with the helper's calSumWeightRecord for the stored
 * rangeType and rangeTime. RxJava runs that computation on its computation scheduler. The
 * resulting WeightStats reaches the stored listener through WeightSumConsumer on the Android main
 * thread. Failures bypass the stream and go to the listener directly, on the thread that reported
 * them.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.WeightStats;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class WeightSumCallback implements ResultListener<WeightStats> {

    final WeightDataHelper helper;

    final int rangeType;

    final long rangeTime;

    final ResultListener callback;

    WeightSumCallback(WeightDataHelper helper, int rangeType, long rangeTime, ResultListener callback) {
        super();
        this.helper = helper;
        this.rangeType = rangeType;
        this.rangeTime = rangeTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(WeightStats stats) {
        // The summary is computed from the loaded records and delivered on the main thread.
        Flowable.create(new WeightSumSource(this), BackpressureStrategy.LATEST).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WeightSumConsumer(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }
}
