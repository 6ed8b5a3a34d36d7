/*
 * Dialog button listener holding the setup activity only to start the settings intent from it.
 * Which button was pressed is not checked, and the dialog is not dismissed here.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system WiFi settings from the "not connected" prompt.
 */
class WifiSettingsClickListener implements DialogInterface.OnClickListener {

    final DeviceWifiSetBaseActivity activity;

    WifiSettingsClickListener(DeviceWifiSetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Started from an activity context, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
