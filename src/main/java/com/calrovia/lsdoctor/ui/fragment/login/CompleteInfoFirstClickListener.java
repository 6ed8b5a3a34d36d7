/*
 * Click handler whose only job is to call submit on CompleteInfoFragment1, inside the trace
 * engine's paired enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CompleteInfoFirstClickListener implements View.OnClickListener {
    final CompleteInfoFragment1 fragment;

    CompleteInfoFirstClickListener(CompleteInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
