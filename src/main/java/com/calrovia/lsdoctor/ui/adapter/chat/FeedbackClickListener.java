/*
 * Handles taps on a quick-feedback row's text by reporting the holder's position, the tapped view
 * and the adapter's mode to the adapter's listener, if set, between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FeedbackClickListener implements View.OnClickListener{
    final QuickFeedbackAdapter.QuickFeedbackViewHolder holder;
    final QuickFeedbackAdapter adapter;


    FeedbackClickListener(QuickFeedbackAdapter.QuickFeedbackViewHolder holder,QuickFeedbackAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (adapter.listener != null) {
            // The position is read at click time, so it reflects the holder's most recent getView
            // bind.
            adapter.listener.onFeedbackClick(holder.position, v, adapter.mode);
        }

        if (adapter.mode == 1) {
        } else if (adapter.mode == 2) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
