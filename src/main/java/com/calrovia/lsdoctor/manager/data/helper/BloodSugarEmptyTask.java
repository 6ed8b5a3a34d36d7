/*
 * Runnable posted when a sync page comes back empty; it reports success with a null result to the
 * sync listener.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BloodSugarEmptyTask implements Runnable {

    final BloodSugarSyncCallback parent;

    BloodSugarEmptyTask(BloodSugarSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(null);
    }
}
