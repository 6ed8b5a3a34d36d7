/*
 * Shows a bind outcome on the serial-number screen's loading dialog, then schedules
 * SnBindFinishRunnable, which reads this object's fields to choose the next step.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.dialog.loading.LoadingDialog;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class SnBindResultRunnable implements Runnable {

    final BindDeviceSNActivity activity;
    final boolean success;
    final String message;
    final boolean wifi;
    final boolean bp;
    final String deviceId;
    final int model;

    SnBindResultRunnable(BindDeviceSNActivity activity, boolean success, String message, boolean wifi, boolean bp, String deviceId, int model) {
        this.activity = activity;
        this.success = success;
        this.message = message;
        this.wifi = wifi;
        this.bp = bp;
        this.deviceId = deviceId;
        this.model = model;
    }

    @Override
    public void run() {
        // A success shows the fixed bind-success string; a failure shows the message it was given.
        String text = success ? activity.getString(R.string.tips_bind_success) : message;
        // Only a LoadingDialog that is currently shown gets the new text. With no dialog, or a
        // dialog of another kind, the text is skipped but the finish step is still scheduled.
        if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent() instanceof LoadingDialog) {
            ((LoadingDialog) DialogHelper.getCurrent()).updateMessage(text);
        }
        // A success waits 1000 ms and a failure 1500 ms, so an error stays visible 500 ms longer
        // before the dialog closes.
        long delay = success ? 1000 : 1500;
        activity.postDelayed(new SnBindFinishRunnable(this), delay);
    }

}
