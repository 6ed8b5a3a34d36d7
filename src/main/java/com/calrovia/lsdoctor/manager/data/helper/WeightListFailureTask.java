/*
 * Passes the saved code and message of a failed weight page request to the parent's listener. The
 * parent posts it only when that listener is non-null.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class WeightListFailureTask implements Runnable {
    final WeightListCallback parent;
    final int errorCode;
    final String errorMessage;

    WeightListFailureTask(WeightListCallback parent, int code, String msg) {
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
