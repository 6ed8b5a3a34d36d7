/*
 * Dialog button handler that carries a bound device's wifi flag, BP flag, id and model from the
 * success dialog and passes them on to the bind screen's afterBindSuccess.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

class QrBindConfirmListener implements DialogInterface.OnClickListener {

    final BindDeviceActivity activity;
    final boolean wifi;
    final boolean bp;
    final String deviceId;
    final int model;

    QrBindConfirmListener(BindDeviceActivity activity, boolean wifi, boolean bp, String deviceId, int model) {
        this.activity = activity;
        this.wifi = wifi;
        this.bp = bp;
        this.deviceId = deviceId;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.afterBindSuccess(wifi, bp, deviceId, model);
    }
}
