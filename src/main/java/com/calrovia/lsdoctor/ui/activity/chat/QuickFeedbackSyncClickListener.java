/*
 * Handles taps on the sync action by calling QuickFeedbackActivity.syncFeedback(). The call is
 * bracketed by NBSEventTraceEngine enter and exit calls around the handler.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 同步事件点击监听
 *
 */
class QuickFeedbackSyncClickListener implements View.OnClickListener {

    final QuickFeedbackActivity activity;

    QuickFeedbackSyncClickListener(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.syncFeedback(); // 同步事件
        NBSEventTraceEngine.onClickEventExit();
    }
}
