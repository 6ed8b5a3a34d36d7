/*
 * Dialog button handler that closes the alert-setting page through finishPage, whatever dialog or
 * button index it receives.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

class AlertSettingCancelListener implements DialogInterface.OnClickListener {

    final AlertSettingActivity activity;

    AlertSettingCancelListener(AlertSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishPage();
    }
}
