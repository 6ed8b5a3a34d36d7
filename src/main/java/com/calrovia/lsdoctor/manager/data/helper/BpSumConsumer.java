/*
 * Final step of BpSumCallback's stream: it receives the computed stats on the main thread, as set
 * by observeOn, and passes them to the wrapped listener.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.BpStats;

import io.reactivex.functions.Consumer;

class BpSumConsumer implements Consumer<BpStats> {

    final BpSumCallback parent;

    BpSumConsumer(BpSumCallback parent) {
        this.parent = parent;
    }

    @Override
    public void accept(BpStats stats) throws Exception {
        parent.callback.onSuccess(stats);
    }
}
