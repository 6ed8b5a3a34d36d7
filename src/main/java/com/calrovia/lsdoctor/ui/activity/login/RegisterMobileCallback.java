/*
 * Interprets the registration availability check for RegisterMobileTextWatcher. Code 461 counts as
 * already registered whether it arrives as a success or a failure, which sets the flag, shows the
 * error icon and shows a toast. Any other result clears the flag and shows the selected icon. Both
 * paths end by refreshing the register button.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class RegisterMobileCallback extends SimpleResponseCallback {

    final RegisterMobileTextWatcher listener;

    RegisterMobileCallback(RegisterMobileTextWatcher listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object body) {
        // 错误码为461，手机号已被注册
        if (this.getCode() == 461) {
            listener.activity.mobileRegistered = true;
            listener.activity.mobileStateIcon.setImageResource(R.drawable.icon_list_erro);
            listener.activity.showToast(R.string.tip_mobile_has_register);
        } else {
            // For example, a success carrying any code other than 461 leaves the number treated as
            // unregistered, and so does a failure with any other code.
            listener.activity.mobileRegistered = false;
            listener.activity.mobileStateIcon.setImageResource(R.drawable.bg_listchoose_large_sleceted);
        }
        listener.activity.updateRegisterButton();
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        // 用户已经注册
        if (code == 461) {
            listener.activity.mobileRegistered = true;
            listener.activity.mobileStateIcon.setImageResource(R.drawable.icon_list_erro);
            listener.activity.showToast(R.string.tip_mobile_has_register);
        } else {
            listener.activity.mobileRegistered = false;
            listener.activity.mobileStateIcon.setImageResource(R.drawable.bg_listchoose_large_sleceted);
        }
        listener.activity.updateRegisterButton();
    }
}
