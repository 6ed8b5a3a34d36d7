/*
 * Forwards a tap to AddQuickFeedbackActivity.addFeedback(). The call is bracketed by
 * NBSEventTraceEngine enter and exit calls, so the tracing agent records the whole handler as one
 * click.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddQuickFeedbackClickListener implements View.OnClickListener {

    final AddQuickFeedbackActivity activity;

    AddQuickFeedbackClickListener(AddQuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.addFeedback(); // 添加回复
        NBSEventTraceEngine.onClickEventExit();
    }
}
