/*
 * Delivers a failed latest-weight request to the parent's listener with the saved code and
 * message. The parent builds this task only when its listener is non-null.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class LastWeightFailureTask implements Runnable {
    final LastWeightCallback parent;
    final int errorCode;
    final String errorMessage;

    LastWeightFailureTask(LastWeightCallback parent, int code, String msg) {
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
