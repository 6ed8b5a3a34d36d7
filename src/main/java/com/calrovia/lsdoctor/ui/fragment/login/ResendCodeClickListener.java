/*
 * Sends a captcha again through ForgetPasswordFragment1.sendCaptcha when its view is tapped,
 * inside the click tracing hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Keeps only the fragment it acts on and reads nothing from the clicked view.
 */
class ResendCodeClickListener implements View.OnClickListener {
    final ForgetPasswordFragment1 fragment;

    ResendCodeClickListener(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Calls sendCaptcha instead of the first-send path used by other buttons.
        fragment.sendCaptcha();
        NBSEventTraceEngine.onClickEventExit();
    }
}
