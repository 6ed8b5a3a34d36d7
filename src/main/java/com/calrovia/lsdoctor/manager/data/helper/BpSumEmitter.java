/*
 * Source for BpSumCallback's Flowable. It runs calSumBPRecord on the subscribing computation
 * thread and emits exactly one result.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.BpStats;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class BpSumEmitter implements FlowableOnSubscribe<BpStats> {

    final BpSumCallback parent;

    BpSumEmitter(BpSumCallback parent) {
        this.parent = parent;
    }

    @Override
    public void subscribe(FlowableEmitter<BpStats> e) throws Exception {
        e.onNext(parent.helper.calSumBPRecord(parent.type, parent.time));
        // Completing right after the single value ends the stream, so the consumer receives only
        // one item.
        e.onComplete();
    }
}
