/*
 * Runnable that forwards a failed sync's code and message to the sync listener;
 * BloodSugarSyncCallback posts it only when that listener is non-null.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BloodSugarSyncErrorTask implements Runnable {

    final BloodSugarSyncCallback parent;
    final int code;
    final String message;

    BloodSugarSyncErrorTask(BloodSugarSyncCallback parent, int code, String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        parent.callback.onFailure(code, message);
    }
}
