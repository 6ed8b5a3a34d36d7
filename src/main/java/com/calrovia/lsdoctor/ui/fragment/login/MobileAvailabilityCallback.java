package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class MobileAvailabilityCallback extends SimpleResponseCallback {

    final MobileInputWatcher watcher;
    /**
     * The number that was checked; a reply for a number that is no longer in the field is dropped.
     */
    final String mobile;

    MobileAvailabilityCallback(MobileInputWatcher watcher, String mobile) {
        this.watcher = watcher;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(Object data) {
        if (!mobile.equals(watcher.fragment.phoneInput.getText().toString())) {
            return;
        }
        // an available account means the number is not registered yet
        watcher.fragment.clearButton.setImageResource(R.drawable.icon_list_erro);
        watcher.fragment.showMessageRes(R.string.tip_mobile_no_register);
        watcher.fragment.updateCaptchaButton();
    }

    @Override
    public void onFailure(int error, String message) {
        if (!mobile.equals(watcher.fragment.phoneInput.getText().toString())) {
            return;
        }
        watcher.fragment.mobileValid = true;
        watcher.fragment.clearButton.setImageResource(R.drawable.bg_listchoose_large_sleceted);
        watcher.fragment.updateCaptchaButton();
    }
}
