/*
 * Handles the start button on the last guide page. If the app counts more than one activity, the
 * guide just finishes with a close transition. Otherwise first use is marked, login is launched
 * with an open transition, and the guide finishes.
 */
package com.calrovia.lsdoctor.ui.fragment.guide;

import android.view.View;

import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity1;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StartClickListener implements View.OnClickListener {

    final GuideFragmentThree fragment;
    StartClickListener(GuideFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int count = fragment.activity.getApp().getActivityCount();
        if (count > 1) {
            fragment.activity.finish();
            fragment.activity.applyCloseTransition();
        } else {
            AccountManager.getManager().markFirstUse();
            LoginActivity1.launch(fragment.activity);
            fragment.activity.applyOpenTransition();
            fragment.activity.finish();
        }
        // Both branches end here, so the trace opened by onClickEventEnter is always closed.
        NBSEventTraceEngine.onClickEventExit();
    }

}
