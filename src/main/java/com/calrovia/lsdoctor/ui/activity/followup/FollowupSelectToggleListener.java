/*
 * Click handler that flips the activity's allSelected flag and passes the new value to selectAll.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupSelectToggleListener implements View.OnClickListener {
    final FollowupSelectActivity activity;

    FollowupSelectToggleListener(FollowupSelectActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is flipped first, so selectAll gets the new value. For example, false becomes
        // true and selectAll(true) is called.
        activity.allSelected = !activity.allSelected;
        activity.selectAll(activity.allSelected);
        NBSEventTraceEngine.onClickEventExit();
    }
}
