/*
 * Closes the current dialog once the serial-number screen's result message has been shown. On
 * success it shows a confirmation dialog when bindMode is 1, or continues at once otherwise; a
 * failure only closes the dialog.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

class SnBindFinishRunnable implements Runnable {

    final SnBindResultRunnable parent;

    SnBindFinishRunnable(SnBindResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DialogHelper.dismissCurrent();
        if (parent.success) {
            if (parent.activity.bindMode == 1) {
                parent.activity.showBindSuccessDialog(parent.wifi, parent.bp, parent.deviceId, parent.model);
            } else {
                parent.activity.afterBindSuccess(parent.wifi, parent.bp, parent.deviceId, parent.model);
            }
        }
    }

}
