/*
 * Dialog button handler that keeps a code captured when the dialog was built and passes it to the
 * bind screen's confirmCode when pressed.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final BindDeviceActivity activity;
    final String code;

    ConfirmDialogListener(BindDeviceActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmCode(code);
    }

}
