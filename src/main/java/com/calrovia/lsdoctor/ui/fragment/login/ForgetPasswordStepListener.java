/*
 * Forwards a click to ForgetPasswordFragment1.verifyCaptcha, between the click tracing enter and
 * exit hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Checks nothing itself; any validation is left to the fragment.
 */
class ForgetPasswordStepListener implements View.OnClickListener {

    final ForgetPasswordFragment1 fragment;

    ForgetPasswordStepListener(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.verifyCaptcha();
        NBSEventTraceEngine.onClickEventExit();
    }
}
