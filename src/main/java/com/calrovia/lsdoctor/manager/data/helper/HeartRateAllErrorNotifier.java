/*
 * Relays a failed load-all request's error code and message to its SimpleResponseCallback as
 * onFailure, once HeartRateLoadAllCallback posts it through runOnMainThread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class HeartRateAllErrorNotifier implements Runnable {
    final HeartRateLoadAllCallback parent;
    final int errCode;
    final String msg;

    HeartRateAllErrorNotifier(HeartRateLoadAllCallback parent, int errCode, String msg) {
        this.parent = parent;
        this.errCode = errCode;
        this.msg = msg;
    }

    @Override
    public void run() {
        parent.callback.onFailure(errCode, msg);
    }
}
