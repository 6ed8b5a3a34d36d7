/*
 * Handles taps on the edit action by calling QuickFeedbackActivity.toggleEditMode(). The call is
 * wrapped between NBSEventTraceEngine enter and exit calls, so the tracing agent sees the whole
 * handler.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 编辑事件点击监听
 *
 */
class QuickFeedbackActionClickListener implements View.OnClickListener {

    final QuickFeedbackActivity activity;

    QuickFeedbackActionClickListener(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.toggleEditMode(); // 切换状态
        NBSEventTraceEngine.onClickEventExit();
    }
}
