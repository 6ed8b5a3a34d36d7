/*
 * Closes the current dialog after the result delay. On success it finishes with setup when the
 * device's communication type is 2, or completes the bind otherwise; a failure only closes the
 * dialog.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

class UserBindFinishRunnable implements Runnable {

    final UserBindResultRunnable parent;

    UserBindFinishRunnable(UserBindResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DialogHelper.dismissCurrent();
        if (parent.success) {
            if (parent.activity.deviceDetail.getCommunicationType() == 2) {
                parent.activity.completeWithSetup();
            } else {
                parent.activity.completeBind();
            }
        }
    }

}
