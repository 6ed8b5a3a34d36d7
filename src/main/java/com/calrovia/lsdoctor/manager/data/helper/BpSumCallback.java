/*
 * Listener that ignores the stats it is handed on success and recomputes a blood pressure summary
 * with calSumBPRecord for its type and time. The work runs on RxJava's computation scheduler, and
 * BpSumConsumer delivers the result on the Android main thread. Failures go straight to the
 * wrapped listener if it is set.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.BpStats;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

class BpSumCallback implements ResultListener<BpStats> {

    final BPDataHelper helper;
    final int type;
    final long time;
    final ResultListener callback;

    BpSumCallback(BPDataHelper helper, int type, long time, ResultListener callback) {
        this.helper = helper;
        this.type = type;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BpStats result) {
        // LATEST backpressure is enough because BpSumEmitter sends a single value and then
        // completes.
        Flowable.create(new BpSumEmitter(this), BackpressureStrategy.LATEST)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BpSumConsumer(this));
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null)
            callback.onFailure(code, message);
    }
}
