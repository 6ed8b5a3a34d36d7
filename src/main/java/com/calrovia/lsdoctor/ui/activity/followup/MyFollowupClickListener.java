/*
 * Click handler for MyFollowupActivity that only calls showMenuPopup, between the trace enter and
 * exit calls.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyFollowupClickListener implements View.OnClickListener {
    final MyFollowupActivity activity;

    MyFollowupClickListener(MyFollowupActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showMenuPopup();
        NBSEventTraceEngine.onClickEventExit();
    }
}
