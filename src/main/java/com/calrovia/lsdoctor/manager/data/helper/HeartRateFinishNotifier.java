/*
 * Signals completion with no payload by calling the SimpleResponseCallback's onSuccess with null
 * when run.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class HeartRateFinishNotifier implements Runnable {
    final HRDataHelper helper;
    final SimpleResponseCallback listener;

    HeartRateFinishNotifier(HRDataHelper helper, SimpleResponseCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSuccess(null);
    }
}
