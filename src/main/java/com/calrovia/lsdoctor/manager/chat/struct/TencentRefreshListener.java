/*
 * Turns the SDK's refresh signal into a ChatSyncEvent posted on the default EventBus, where
 * registered subscribers can resync chat data, while per-conversation refreshes are only logged.
 * TencentChatManager.initChat registers it before SDK init.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.tencent.TIMConversation;
import com.tencent.TIMRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class TencentRefreshListener implements TIMRefreshListener {
    final TencentChatManager chatManager;

    TencentRefreshListener(TencentChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onRefresh() {
        LogHelper.logImMessage("im setRefreshListener onRefresh");
        EventBus.getDefault().post(new ChatSyncEvent());
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {
        LogHelper.logImMessage("im setRefreshListener onRefreshConversation");
    }
}
