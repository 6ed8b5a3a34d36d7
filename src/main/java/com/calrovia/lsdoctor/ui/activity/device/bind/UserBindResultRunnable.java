/*
 * Shows a bind outcome on the user-selection screen's loading dialog, then schedules
 * UserBindFinishRunnable, which reads this object's fields to decide how to finish.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.dialog.loading.LoadingDialog;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class UserBindResultRunnable implements Runnable {

    final BindDeviceUserActivity activity;
    final boolean success;
    final String message;

    UserBindResultRunnable(BindDeviceUserActivity activity, boolean success, String message) {
        this.activity = activity;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        String text = success ? activity.getString(R.string.tips_bind_success) : message;
        // Only a LoadingDialog that is currently shown gets the new text; the finish step is
        // scheduled either way.
        if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent() instanceof LoadingDialog) {
            ((LoadingDialog) DialogHelper.getCurrent()).updateMessage(text);
        }
        // A success waits 1000 ms and a failure 1500 ms, for example leaving an error readable 500
        // ms longer.
        long delay = success ? 1000 : 1500;
        activity.postDelayed(new UserBindFinishRunnable(this), delay);
    }
}
