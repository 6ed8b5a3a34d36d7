/*
 * Runnable posted after a non-empty range load is stored; it gives the listener calSumBsRecord's
 * summary for the load's type and start time.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BloodSugarSumTask implements Runnable {
    final BloodSugarLoadCallback parent;

    BloodSugarSumTask(BloodSugarLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(parent.helper.calSumBsRecord(parent.type, parent.startTime));
    }
}
