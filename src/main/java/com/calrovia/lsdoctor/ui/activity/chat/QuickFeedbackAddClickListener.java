/*
 * Starts AddQuickFeedbackActivity for a result, using REQUEST_ADD as the request code, when the
 * add control is tapped.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QuickFeedbackAddClickListener implements View.OnClickListener {

    final QuickFeedbackActivity activity;

    QuickFeedbackAddClickListener(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The index passed equals the current reply count, for example 5 when five replies exist,
        // which is one past the last position. The empty string is the initial message.
        AddQuickFeedbackActivity.startForResult(activity, QuickFeedbackActivity.REQUEST_ADD, activity.feedbacks.size(), ""); // 跳转添加回复页面
        NBSEventTraceEngine.onClickEventExit();
    }
}
