/*
 * Final stage of the step summary stream. It passes each emitted StepStats to the parent's
 * listener, and because of observeOn it runs on the Android main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.StepStats;

import io.reactivex.functions.Consumer;

class StepSumConsumer implements Consumer<StepStats> {
    final StepSumCallback parent;

    StepSumConsumer(StepSumCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void accept(StepStats stats) throws Exception {
        this.parent.callback.onSuccess(stats);
    }
}
