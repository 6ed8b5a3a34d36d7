/*
 * Sends any click on its view to BaseSelectFragment.goBack, between the click tracing enter and
 * exit hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Keeps only the fragment it acts on and reads nothing from the clicked view.
 */
class BaseSelectClickListener implements View.OnClickListener {

    final BaseSelectFragment fragment;

    BaseSelectClickListener(BaseSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
