/*
 * Handles taps on either portrait by passing the holder's current message to its Callback, if one
 * is set, between click-event trace enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PortraitClickListener implements View.OnClickListener {
    final MessageHolder owner;

    PortraitClickListener(MessageHolder messageHolder) {
        owner = messageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.listener != null) {
            owner.listener.onPortraitClick(owner.message);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
