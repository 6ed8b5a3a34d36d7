/*
 * Forwards a click to ForgetPasswordFragment2.submitPassword between the click tracing hooks;
 * nothing is checked here.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NextStepClickListener implements View.OnClickListener {

    final ForgetPasswordFragment2 fragment;

    NextStepClickListener(ForgetPasswordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.submitPassword();
        NBSEventTraceEngine.onClickEventExit();
    }
}
