/*
 * Relays a failed range load's error code and message as onFailure to the HeartRateLoadCallback's
 * ResultListener, which is only posted when that listener is non-null.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class HeartRateLoadErrorNotifier implements Runnable {
    final HeartRateLoadCallback parent;
    final int errorCode;
    final String msg;

    HeartRateLoadErrorNotifier(HeartRateLoadCallback parent, int errorCode, String msg) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public void run() {
        parent.callback.onFailure(errorCode, msg);
    }
}
