/*
 * Empties the phone field of ForgetPasswordFragment1 when its clear button is tapped, inside the
 * click tracing hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClearMobileClickListener implements View.OnClickListener {

    final ForgetPasswordFragment1 fragment;

    ClearMobileClickListener(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // setText fires any TextWatcher on the field like a typed edit would.
        fragment.phoneInput.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
