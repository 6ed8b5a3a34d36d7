/*
 * Dialog button handler that keeps the serial entered earlier and passes it to the serial-number
 * screen's retryBind when pressed.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

class SnRetryListener implements DialogInterface.OnClickListener {

    final BindDeviceSNActivity activity;
    final String code;

    SnRetryListener(BindDeviceSNActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retryBind(code);
    }
}
