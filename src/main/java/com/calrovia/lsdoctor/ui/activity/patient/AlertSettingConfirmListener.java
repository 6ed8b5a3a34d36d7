/*
 * Dialog button handler that applies the alert settings by calling the activity's confirmSetting,
 * whatever button index the dialog passes.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

class AlertSettingConfirmListener implements DialogInterface.OnClickListener {

    final AlertSettingActivity activity;

    AlertSettingConfirmListener(AlertSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmSetting();
    }
}
