/*
 * Runnable that reports a finished blood pressure record load to the listener with a null result.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpLoadSuccessTask implements Runnable {

    final BpRecordLoadCallback parent;

    BpLoadSuccessTask(BpRecordLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(null);
    }
}
