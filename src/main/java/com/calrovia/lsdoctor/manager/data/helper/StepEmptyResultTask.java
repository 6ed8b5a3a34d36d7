/*
 * Completes a step request by calling onSuccess(null) on the SimpleResponseCallback it was built
 * with. That callback must be non-null, because run calls it without a check.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class StepEmptyResultTask implements Runnable {
    final StepDataHelper helper;
    final SimpleResponseCallback callback;

    StepEmptyResultTask(StepDataHelper helper, SimpleResponseCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }


    @Override
    public void run() {
        this.callback.onSuccess(null);
    }
}
