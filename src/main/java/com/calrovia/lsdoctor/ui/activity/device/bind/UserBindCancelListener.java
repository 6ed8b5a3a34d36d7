/*
 * Dialog button handler that calls cancelBind on the user-selection screen when pressed.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.DialogInterface;

class UserBindCancelListener implements DialogInterface.OnClickListener {

    final BindDeviceUserActivity activity;

    UserBindCancelListener(BindDeviceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelBind();
    }

}
