/*
 * Reactive Streams subscriber for the captcha countdown. It stores its subscription on the
 * register activity and writes each emitted value into the captcha button text. On completion it
 * clears the counting flag, refreshes the register button and restores the button label.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.R;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 验证码倒计时
 */
class CaptchaCountdownCallback implements Subscriber {

    final RegisterActivity activity;

    CaptchaCountdownCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        // 当计数完成时
        activity.countingDown = false;
        activity.updateRegisterButton();
        activity.captchaButton.setText(R.string.get_captcha);
    }

    @Override
    public void onNext(Object object) {
        // Each emitted item must be a Long, or this cast throws before any text changes.
        showCountdown((Long) object);
    }

    public void showCountdown(Long value) {// 当计时中时
        activity.captchaButton.setText(activity.getString(R.string.wait_get_code, value.toString()));
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        activity.countdownSubscription = subscription;
        // Demand is requested once, up front, for up to 61 items, and no further request is made
        // afterwards.
        subscription.request(61);
    }

}
