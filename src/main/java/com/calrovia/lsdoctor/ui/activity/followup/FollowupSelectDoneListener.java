/*
 * Click handler that finishes FollowupSelectActivity with RESULT_OK, closes the page and then
 * plays the exit animation.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupSelectDoneListener implements View.OnClickListener {
    final FollowupSelectActivity activity;

    FollowupSelectDoneListener(FollowupSelectActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result is set before closePage. The Intent carries no extras, so only the result
        // code tells the caller that the page completed.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.closePage();
        activity.playExitAnimation();
        NBSEventTraceEngine.onClickEventExit();
    }
}
