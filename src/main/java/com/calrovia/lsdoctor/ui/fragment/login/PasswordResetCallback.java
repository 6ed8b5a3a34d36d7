/*
 * Handles the captcha check of ForgetPasswordFragment1: on success it hands the checked mobile and
 * captcha to the hosting activity and moves to the password step, on failure it shows the message.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class PasswordResetCallback extends SimpleResponseCallback {

    final ForgetPasswordFragment1 fragment;
    final String mobile;
    final String captcha;

    PasswordResetCallback(ForgetPasswordFragment1 fragment, String mobile, String captcha) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.captcha = captcha;
    }

    @Override
    public void onSuccess(Object data) {
        // switch to reset step
        fragment.activity.setMobile(mobile);
        // Both values are set before showPasswordStep, so they are in place when the next step
        // appears.
        fragment.activity.setCaptcha(captcha);
        fragment.activity.showPasswordStep();
    }

    @Override
    public void onFailure(int error, String message) {
        fragment.showMessage(message);
    }
}
