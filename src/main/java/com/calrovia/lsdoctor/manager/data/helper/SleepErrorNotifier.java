/*
 * Relays an error code and message as onFailure to the parent SleepRecordCallback's listener, once
 * posted through runOnMainThread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class SleepErrorNotifier implements Runnable {
    final SleepRecordCallback parent;
    final int errorCode;
    final String msg;

    SleepErrorNotifier(SleepRecordCallback parent, int errorCode, String msg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public void run() {
        parent.callback.onFailure(errorCode, msg);
    }
}
