/*
 * Runnable that forwards a failed blood pressure record load's code and message to its listener;
 * BpRecordLoadCallback posts it only for a non-null listener.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpLoadErrorTask implements Runnable {

    final BpRecordLoadCallback parent;
    final int code;
    final String message;

    BpLoadErrorTask(BpRecordLoadCallback parent, int code, String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        parent.callback.onFailure(code, message);
    }
}
