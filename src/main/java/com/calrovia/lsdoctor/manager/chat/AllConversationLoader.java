package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.ConversationConverter;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

import io.reactivex.g_2;
import io.reactivex.h;

import java.util.List;

/**
 * Emits every valid conversation, converted to MessageBean, as a single item and then completes
 * the stream.
 */
class AllConversationLoader implements h<List<MessageBean>> {

    final ChatManager manager;

    AllConversationLoader(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void subscribe(g_2<List<MessageBean>> e) throws Exception {
        final List list = manager.getAllValidConversation();
        LogHelper.logError("im", "ChatManager load() size : " + list.size());
        e.a(ConversationConverter.fromSessions(list));
        e.e_();
    }
}
