/*
 * Network callback for a bind made from the user-selection screen. It passes success with an empty
 * message, or failure with the server's message, to onBindResult.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class UserBindCallback extends SimpleResponseCallback {

    final BindDeviceUserActivity activity;

    UserBindCallback(BindDeviceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.onBindResult(true, "");
    }

    @Override
    public void onFailure(int status, String message) {
        activity.onBindResult(false, message);
    }

}
