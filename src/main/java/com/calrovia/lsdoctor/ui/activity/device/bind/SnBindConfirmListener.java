/*
 * Dialog button handler that carries a bound device's wifi flag, BP flag, id and model from the
 * serial-number screen's success dialog and passes them to afterBindSuccess.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

class SnBindConfirmListener implements DialogInterface.OnClickListener {

    final BindDeviceSNActivity activity;
    final boolean wifi;
    final boolean bp;
    final String deviceId;
    final int model;

    SnBindConfirmListener(BindDeviceSNActivity activity, boolean wifi, boolean bp, String deviceId, int model) {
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
