/*
 * Handles the password check on the phone secret screen; on success it opens the new phone screen
 * and moves the current one on.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CheckPasswordCallback extends SimpleResponseCallback {

    final PhoneSecretClickListener listener;

    CheckPasswordCallback(PhoneSecretClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        listener.activity.dismissLoadingOnUiThread();
        DoctorNewPhoneActivity.start(listener.activity);
        listener.activity.goNext();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.activity.dismissLoadingOnUiThread();
        listener.activity.showToast(msg);
    }
}
