/*
 * Treats the toolbar back icon of HospitalSelelctFragment as a cancel: the click reports cancel to
 * the fragment's listener, if one is set.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HospitalBackClickListener implements View.OnClickListener {

    final HospitalSelelctFragment fragment;

    HospitalBackClickListener(HospitalSelelctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same effect as the cancel text and as the fragment's onComplete.
        fragment.notifyCancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
