/*
 * Click handler with the same body as ProfessionNextClickListener: it calls goBack on
 * CompleteInfoFragment2, wrapped in the trace engine's paired enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ProfessionRetryClickListener implements View.OnClickListener {
    final CompleteInfoFragment2 fragment;

    ProfessionRetryClickListener(CompleteInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
