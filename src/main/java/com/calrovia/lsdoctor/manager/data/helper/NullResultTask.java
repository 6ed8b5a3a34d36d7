/*
 * Runnable that calls onSuccess with null on the stored listener, so a caller with nothing to
 * return still completes the request when the task runs.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class NullResultTask implements Runnable {

    final BPDataHelper helper;
    final SimpleResponseCallback callback;

    NullResultTask(BPDataHelper helper, SimpleResponseCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onSuccess(null);
    }
}
