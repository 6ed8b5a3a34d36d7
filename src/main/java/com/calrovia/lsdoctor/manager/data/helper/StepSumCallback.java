/*
 * On success, computes a fresh step summary with the helper's calSumStepRecord for the stored
 * rangeType and rangeTime. RxJava runs that computation on its computation scheduler. The
 * resulting StepStats reaches the stored listener through StepSumConsumer on the Android main
 * thread. Failures skip the stream and go to the listener directly, on the thread that reported
 * them.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.StepStats;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class StepSumCallback implements ResultListener<StepStats> {

    final StepDataHelper helper;

    final int rangeType;

    final long rangeTime;

    final ResultListener callback;

    StepSumCallback(StepDataHelper helper, int rangeType, long rangeTime, ResultListener callback) {
        super();
        this.helper = helper;
        this.rangeType = rangeType;
        this.rangeTime = rangeTime;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StepStats stats) {
        // The summary is computed from the loaded records and delivered on the main thread.
        Flowable.create(new StepSumSource(this), BackpressureStrategy.LATEST).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StepSumConsumer(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }

}
