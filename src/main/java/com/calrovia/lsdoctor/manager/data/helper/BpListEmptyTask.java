/*
 * Reports an empty blood-pressure record page by calling the parent callback's listener with a
 * null success result.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpListEmptyTask implements Runnable {
    final BpRecordPageCallback parent;

    BpListEmptyTask(BpRecordPageCallback parent) {
        super();
        this.parent = parent;
    }


    @Override
    public void run() {
        this.parent.callback.onSuccess(null);
    }
}
