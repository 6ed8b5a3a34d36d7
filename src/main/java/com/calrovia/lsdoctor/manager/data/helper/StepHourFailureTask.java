/*
 * Forwards the saved error code and message of a failed hourly step request to the parent's
 * listener. The parent posts it only when a listener exists.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class StepHourFailureTask implements Runnable {
    final StepHourRecordCallback parent;
    final int errorCode;
    final String errorMessage;

    StepHourFailureTask(StepHourRecordCallback parent, int code, String msg) {
        super();
        this.parent = parent;
        this.errorCode = code;
        this.errorMessage = msg;
    }


    @Override
    public void run() {
        this.parent.callback.onFailure(this.errorCode, this.errorMessage);
    }
}
