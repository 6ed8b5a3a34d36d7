/*
 * Handles a tap on the failure alert: removes the message from the adapter, asks the chat service
 * to resend it, adds it back and redraws the list.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.view.View;

import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ResendClickListener implements View.OnClickListener {
    final MessageHolder owner;

    ResendClickListener(MessageHolder messageHolder) {
        owner = messageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.adapter.removeMessage(owner.message);
        ChatService.getInstance().resendMessage(owner.message);
        owner.adapter.addMessage(owner.message);
        // A full data-set refresh redraws every visible row.
        owner.adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
