/*
 * Listener for the cancel choice of the delete dialog. Its click does nothing, so no unbind
 * starts.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final BaseDctDeviceActivity activity;

    NoOpDialogClickListener(BaseDctDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

}
