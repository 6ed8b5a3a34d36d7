/*
 * Reports completion with no payload by calling the SimpleResponseCallback's onSuccess with null
 * when run.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class SleepFinishNotifier implements Runnable {
    final SleepDataHelper helper;
    final SimpleResponseCallback listener;

    SleepFinishNotifier(SleepDataHelper helper, SimpleResponseCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSuccess(null);
    }
}
