/*
 * Hands the parent's listener the dailyMap entry that the helper keeps under the parent's
 * startTime, once a page of records is loaded.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpListSuccessTask implements Runnable {
    final BpRecordPageCallback parent;

    BpListSuccessTask(BpRecordPageCallback parent) {
        super();
        this.parent = parent;
    }


    @Override
    public void run() {
        this.parent.callback.onSuccess(this.parent.helper.dailyMap.get(this.parent.startTime));
    }
}
