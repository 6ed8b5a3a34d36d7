/*
 * Runnable that hands a failed blood sugar range load's code and message to that load's listener;
 * BloodSugarLoadCallback.onFailure posts it to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BloodSugarDailyErrorTask implements Runnable {

    final BloodSugarLoadCallback parent;
    final int code;
    final String message;

    BloodSugarDailyErrorTask(BloodSugarLoadCallback parent, int code, String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        parent.callback.onFailure(code, message);
    }
}
