/*
 * Produces the single value of the weight summary stream. It calls calSumWeightRecord for the
 * parent's range type and time, then completes. Because of subscribeOn, this runs on the
 * computation scheduler.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.WeightStats;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class WeightSumSource implements FlowableOnSubscribe<WeightStats> {
    final WeightSumCallback parent;

    WeightSumSource(WeightSumCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void subscribe(FlowableEmitter<WeightStats> emitter) throws Exception {
        emitter.onNext(this.parent.helper.calSumWeightRecord(this.parent.rangeType, this.parent.rangeTime));
        emitter.onComplete();
    }
}
