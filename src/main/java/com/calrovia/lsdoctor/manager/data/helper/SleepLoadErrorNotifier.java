/*
 * Relays a failed page load's error code and message as onFailure to the SleepLoadCallback's
 * listener, once posted to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class SleepLoadErrorNotifier implements Runnable {
    final SleepLoadCallback parent;
    final int errorCode;
    final String msg;

    SleepLoadErrorNotifier(SleepLoadCallback parent, int errorCode, String msg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public void run() {
        parent.callback.onFailure(errorCode, msg);
    }
}
