/*
 * Drives the captcha button countdown of ForgetPasswordFragment1: each value from a Reactive
 * Streams publisher is shown as waiting text on the button, and completion restores the button.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class CaptchaCountdownSubscriber implements Subscriber<Object> {

    final ForgetPasswordFragment1 fragment;

    CaptchaCountdownSubscriber(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The subscription is kept on the fragment, which then holds the handle to this running
        // countdown.
        fragment.subscription = s;
        // Asks for up to 61 values in one request; no further values are requested later.
        fragment.subscription.request(61);
    }

    @Override
    public void onNext(Object o) {
        // Values must be Long; any other type fails this cast.
        Long value = (Long) o;
        showCountdown(value);
    }

    public void showCountdown(Long time) {
        String tip = fragment.getString(R.string.wait_get_code, Long.toString(time));
        fragment.captchaButton.setText(tip);
    }

    @Override
    public void onError(Throwable t) {
        // do nothing
    }

    @Override
    public void onComplete() {
        fragment.countingDown = false;
        fragment.updateCaptchaButton();
        fragment.captchaButton.setText(R.string.get_captcha);
    }
}
