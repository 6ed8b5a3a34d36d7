/*
 * Runnable that hands a failed blood pressure daily load's code and message to its listener;
 * BpDailyLoadCallback posts it to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpDailyErrorTask implements Runnable {

    final BpDailyLoadCallback parent;
    final int code;
    final String message;

    BpDailyErrorTask(BpDailyLoadCallback parent, int code, String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        parent.callback.onFailure(code, message);
    }
}
