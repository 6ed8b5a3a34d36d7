/*
 * Click handler for the back control of the first password-recovery step, wrapped in the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ForgetPasswordBackListener implements View.OnClickListener {

    final ForgetPasswordFragment1 fragment;

    ForgetPasswordBackListener(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the whole body; no early return sits between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The toolbar's back arrow: leaves the first step like the back key.
        fragment.getBaseActivity().onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
