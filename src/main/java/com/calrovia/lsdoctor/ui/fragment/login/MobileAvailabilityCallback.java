package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class MobileAvailabilityCallback extends SimpleResponseCallback {

    final MobileInputWatcher watcher;

    MobileAvailabilityCallback(MobileInputWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onSuccess(Object data) {
        // an available account means the number is not registered yet
        watcher.fragment.clearButton.setImageResource(R.drawable.icon_list_erro);
        watcher.fragment.showMessageRes(R.string.tip_mobile_no_register);
        watcher.fragment.updateCaptchaButton();
    }

    @Override
    public void onFailure(int error, String message) {
        watcher.fragment.mobileValid = true;
        watcher.fragment.clearButton.setImageResource(R.drawable.bg_listchoose_large_sleceted);
        watcher.fragment.updateCaptchaButton();
    }
}
