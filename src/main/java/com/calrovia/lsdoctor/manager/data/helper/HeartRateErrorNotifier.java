/*
 * Relays an error code and message as onFailure to the listener held by a HeartRateCallback when
 * run.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class HeartRateErrorNotifier implements Runnable {
    final HeartRateCallback helper;
    final int errorCode;
    final String msg;

    HeartRateErrorNotifier(HeartRateCallback helper, int errorCode, String msg) {
        this.helper = helper;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public void run() {
        helper.callback.onFailure(errorCode, msg);
    }
}
