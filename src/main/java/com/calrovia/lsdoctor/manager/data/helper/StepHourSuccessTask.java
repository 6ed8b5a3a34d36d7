/*
 * Gives the listener hourRecord's entry for dayTime exactly as passed. The stored keys are day
 * starts, so dayTime must already be one to match.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class StepHourSuccessTask implements Runnable {
    final StepHourRecordCallback parent;

    StepHourSuccessTask(StepHourRecordCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onSuccess(this.parent.helper.hourRecord.get(this.parent.dayTime));
    }
}
