/*
 * Click handler for the save button of ChatImageShowActivity; it asks the activity's preview
 * adapter to save whichever picture is current.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Saves the picture being shown.
 */
class ChatImageSaveClickListener implements View.OnClickListener {

    final ChatImageShowActivity activity;

    ChatImageSaveClickListener(ChatImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls bracket the click, so its handling is recorded
        // as one event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.adapter.saveCurrentImage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
