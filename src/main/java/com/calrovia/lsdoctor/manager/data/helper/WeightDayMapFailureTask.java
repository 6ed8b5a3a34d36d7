/*
 * Delivers the saved code and message of a failed weight span request to the parent's listener.
 * The parent builds this task only when its listener is non-null.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class WeightDayMapFailureTask implements Runnable {
    final WeightDayMapCallback parent;
    final int errorCode;
    final String errorMessage;

    WeightDayMapFailureTask(WeightDayMapCallback parent, int code, String msg) {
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
