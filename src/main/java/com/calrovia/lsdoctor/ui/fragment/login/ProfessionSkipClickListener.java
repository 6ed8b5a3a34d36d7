/*
 * Click handler that skips the profession step: it logs "register_profession_skip" through
 * UmengTracker, then moves the activity to the certificate page directly, the same page
 * ProfessionSkipCallback opens on success.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ProfessionSkipClickListener implements View.OnClickListener {
    final CompleteInfoFragment2 fragment;

    ProfessionSkipClickListener(CompleteInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        UmengTracker.trackEvent(fragment.getActivity(), "register_profession_skip");
        fragment.activity.showCertificatePage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
