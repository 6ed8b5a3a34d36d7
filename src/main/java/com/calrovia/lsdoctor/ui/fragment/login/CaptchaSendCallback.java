/*
 * Reacts to the send-captcha request of ForgetPasswordFragment1: success starts the countdown and
 * shows a confirmation, failure shows the server's message; both first hide the keyboards.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CaptchaSendCallback extends SimpleResponseCallback {

    final ForgetPasswordFragment1 fragment;

    CaptchaSendCallback(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.hideAllKeyboards();
        // The countdown starts only after a successful send, so a failed request starts none.
        fragment.startCountdown();
        fragment.showMessageRes(R.string.tips_captcha_send);
    }

    @Override
    public void onFailure(int error, String message) {
        fragment.hideAllKeyboards();
        fragment.showMessage(message);
    }
}
