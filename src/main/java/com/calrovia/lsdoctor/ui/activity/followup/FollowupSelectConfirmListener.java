/*
 * Click handler for the confirm button of FollowupSelectActivity, which saves the current
 * selection and then closes the page.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupSelectConfirmListener implements View.OnClickListener {
    final FollowupSelectActivity activity;

    FollowupSelectConfirmListener(FollowupSelectActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // saveSelection runs before closePage, so it still reads the selection while the page is
        // open.
        activity.saveSelection();
        activity.closePage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
