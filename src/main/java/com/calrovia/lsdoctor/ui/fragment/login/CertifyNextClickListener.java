/*
 * Click handler that calls goBack on CompleteInfoFragment3 and does nothing else; the trace
 * engine's enter and exit calls wrap it and must stay paired.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyNextClickListener implements View.OnClickListener {

    final CompleteInfoFragment3 fragment;

    CertifyNextClickListener(CompleteInfoFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
