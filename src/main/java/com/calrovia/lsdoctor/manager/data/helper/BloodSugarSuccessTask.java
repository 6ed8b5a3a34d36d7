/*
 * Runnable posted after a non-empty sync page is merged; it reports success with a null result to
 * the sync listener.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BloodSugarSuccessTask implements Runnable {

    final BloodSugarSyncCallback parent;

    BloodSugarSuccessTask(BloodSugarSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(null);
    }
}
