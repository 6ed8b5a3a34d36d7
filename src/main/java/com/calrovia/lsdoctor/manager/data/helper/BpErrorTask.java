/*
 * Runnable that forwards a failure code and message to the listener of a BpRecordPageCallback,
 * which is held in the field named helper.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpErrorTask implements Runnable {

    final BpRecordPageCallback helper;
    final int code;
    final String message;

    BpErrorTask(BpRecordPageCallback helper, int code, String message) {
        this.helper = helper;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        helper.callback.onFailure(code, message);
    }
}
