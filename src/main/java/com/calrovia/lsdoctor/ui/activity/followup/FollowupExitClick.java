/*
 * Handles the exit button by calling prepareExit before closing the activity, so that preparation
 * runs while the screen is still open.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupExitClick implements View.OnClickListener {
    final FollowupMakeActivity activity;

    FollowupExitClick(FollowupMakeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.prepareExit();
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
