/*
 * Handles the send-captcha response for registration. Both outcomes dismiss the loading indicator
 * first. Success starts the countdown and shows a toast that the code was sent, and failure shows
 * the server's error message.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CaptchaResponseCallback extends SimpleResponseCallback {

    final RegisterActivity activity;

    CaptchaResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        activity.dismissLoading();
        // 获取验证码成功，开始倒计时
        activity.startCountdown();
        activity.showToast(R.string.tips_captcha_send);
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        activity.dismissLoading();
        activity.showMessage(errorMsg);
    }
}
