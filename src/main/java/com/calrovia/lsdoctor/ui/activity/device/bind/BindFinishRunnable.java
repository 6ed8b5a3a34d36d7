/*
 * Closes the current dialog once the bind screen's result message has been shown, then continues
 * from the stored result: success leads to the next step and failure resumes scanning.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

class BindFinishRunnable implements Runnable {

    final BindResultRunnable parent;

    BindFinishRunnable(BindResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DialogHelper.dismissCurrent();
        if (parent.success) {
            // With bindMode 1 a confirmation dialog appears first; any other mode goes straight to
            // afterBindSuccess with the same four values.
            if (parent.activity.bindMode == 1) {
                parent.activity.showBindSuccessDialog(parent.wifi, parent.bp, parent.deviceId, parent.model);
            } else {
                parent.activity.afterBindSuccess(parent.wifi, parent.bp, parent.deviceId, parent.model);
            }
        } else {
            parent.activity.resumeScan();
        }
    }

}
