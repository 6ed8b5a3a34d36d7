/*
 * Click handler that lets the user skip certification: it logs the key "register_certify_skip"
 * through UmengTracker, then calls finishRegistration directly, the same step CertifyCallback
 * reaches on success.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifySkipClickListener implements View.OnClickListener {

    final CompleteInfoFragment3 fragment;

    CertifySkipClickListener(CompleteInfoFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        UmengTracker.trackEvent(fragment.getActivity(), "register_certify_skip");
        fragment.finishRegistration();
        NBSEventTraceEngine.onClickEventExit();
    }
}
