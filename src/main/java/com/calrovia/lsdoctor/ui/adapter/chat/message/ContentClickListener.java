/*
 * Forwards a tap on a message's content area to its holder's onContentClick, wrapping the call in
 * click-event trace enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ContentClickListener implements View.OnClickListener {
    final MessageHolder owner;

    ContentClickListener(MessageHolder messageHolder) {
        owner = messageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.onContentClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
