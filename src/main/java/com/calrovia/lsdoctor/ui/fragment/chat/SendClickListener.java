/*
 * Forwards a tap on any view to the fragment's own onClick as if the send button were pressed, so
 * the fragment runs its send-button handling.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

//发送点击
class SendClickListener implements View.OnClickListener {

    final ChatBaseFragment fragment;
    SendClickListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onClick(fragment.sendButton);
        NBSEventTraceEngine.onClickEventExit();
    }
}
