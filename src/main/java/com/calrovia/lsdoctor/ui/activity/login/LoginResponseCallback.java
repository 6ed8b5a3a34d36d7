/*
 * Completes a login request. The loading indicator is dismissed in both outcomes; success then
 * navigates home with the switch animation, and failure shows the returned error message.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class LoginResponseCallback extends SimpleResponseCallback {

    final LoginActivity2 activity;

    LoginResponseCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        activity.dismissLoading();
        // 如果成功登录
        activity.getNavigator().toHome();
        activity.playSwitchAnimation();
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        activity.dismissLoading();
        activity.showMessage(errorMsg);
    }
}
