package com.calrovia.lsdoctor.manager.data.helper;

/**
 * Relays a failed summary request's error code and message as onFailure to the
 * SleepSummaryCallback's listener, once posted to the main thread.
 */
class SleepSummaryErrorNotifier implements Runnable {
    final SleepSummaryCallback parent;
    final int errorCode;
    final String msg;

    SleepSummaryErrorNotifier(SleepSummaryCallback parent, int errorCode, String msg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public void run() {
        parent.callback.onFailure(errorCode, msg);
    }
}
