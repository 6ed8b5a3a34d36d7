/*
 * Dialog button handler on the user-selection screen that calls completeBind when pressed.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

class UserBindRetryListener implements DialogInterface.OnClickListener {

    final BindDeviceUserActivity activity;

    UserBindRetryListener(BindDeviceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.completeBind();
    }
}
