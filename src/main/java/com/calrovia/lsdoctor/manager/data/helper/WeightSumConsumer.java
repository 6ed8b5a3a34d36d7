/*
 * Final stage of the weight summary stream. It hands each emitted WeightStats to the parent's
 * listener, and because of observeOn it runs on the Android main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.WeightStats;

import io.reactivex.functions.Consumer;

class WeightSumConsumer implements Consumer<WeightStats> {
    final WeightSumCallback parent;

    WeightSumConsumer(WeightSumCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void accept(WeightStats stats) throws Exception {
        this.parent.callback.onSuccess(stats);
    }
}
