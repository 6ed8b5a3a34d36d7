/*
 * Reports a failed page of daily step records to the parent's SimpleResponseCallback with the
 * saved code and message. The parent creates it only for a non-null callback.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class StepDayRecordFailureTask implements Runnable {
    final StepDayRecordCallback parent;
    final int errorCode;
    final String errorMessage;

    StepDayRecordFailureTask(StepDayRecordCallback parent, int code, String msg) {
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
