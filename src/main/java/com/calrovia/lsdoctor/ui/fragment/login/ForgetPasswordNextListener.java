package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ForgetPasswordNextListener implements View.OnClickListener {

    final ForgetPasswordFragment1 fragment;

    ForgetPasswordNextListener(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Moves the host activity to the reset step without checking the form first.
        fragment.getBaseActivity().showResetStep();
        NBSEventTraceEngine.onClickEventExit();
    }
}
