/*
 * Passes the saved error code and message of a failed daily step request to the parent's listener.
 * The parent posts this task only when that listener exists.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class StepDayMapFailureTask implements Runnable {
    final StepDayMapCallback parent;
    final int errorCode;
    final String errorMessage;

    StepDayMapFailureTask(StepDayMapCallback parent, int code, String msg) {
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
