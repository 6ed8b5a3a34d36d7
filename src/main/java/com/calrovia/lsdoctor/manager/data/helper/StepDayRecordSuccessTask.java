/*
 * Signals that a step page load finished by calling onSuccess(null). The records go only into the
 * helper's cache, not to this listener.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class StepDayRecordSuccessTask implements Runnable {
    final StepDayRecordCallback parent;

    StepDayRecordSuccessTask(StepDayRecordCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onSuccess(null);
    }
}
