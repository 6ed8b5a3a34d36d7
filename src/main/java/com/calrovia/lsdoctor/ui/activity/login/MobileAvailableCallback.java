/*
 * Result of the availability check started by MobileTextWatcher on the login screen, written back
 * through the watcher's activity field. Success marks the number as not usable for login and shows
 * the error icon with a not-registered toast. Failure marks it usable and shows the selected icon.
 * Both outcomes refresh the login button.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class MobileAvailableCallback extends SimpleResponseCallback {

    final MobileTextWatcher listener;

    MobileAvailableCallback(MobileTextWatcher listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object body) {
        listener.activity.mobileUsable = false;
        listener.activity.mobileStateIcon.setImageResource(R.drawable.icon_list_erro);
        listener.activity.showToast(R.string.tip_mobile_no_register);
        listener.activity.updateLoginButton();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.activity.mobileUsable = true;
        listener.activity.mobileStateIcon.setImageResource(R.drawable.bg_listchoose_large_sleceted);
        listener.activity.updateLoginButton();
    }
}
