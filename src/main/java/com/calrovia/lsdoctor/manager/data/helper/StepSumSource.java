/*
 * Produces the single value of the step summary stream. It calls calSumStepRecord for the parent's
 * range type and time, then completes. Because of subscribeOn, this runs on the computation
 * scheduler.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.StepStats;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class StepSumSource implements FlowableOnSubscribe<StepStats> {
    final StepSumCallback parent;

    StepSumSource(StepSumCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void subscribe(FlowableEmitter<StepStats> emitter) throws Exception {
        emitter.onNext(this.parent.helper.calSumStepRecord(this.parent.rangeType, this.parent.rangeTime));
        emitter.onComplete();
    }
}
