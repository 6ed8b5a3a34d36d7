/*
 * Runnable posted when a range load returns no records; it gives the listener calSumBsRecord's
 * summary for the load's type and start time.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BloodSugarEmptySumTask implements Runnable {
    final BloodSugarLoadCallback parent;

    BloodSugarEmptySumTask(BloodSugarLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(parent.helper.calSumBsRecord(parent.type, parent.startTime));
    }
}
