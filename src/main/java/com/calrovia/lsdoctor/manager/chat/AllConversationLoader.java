/*
 * Observable source that reads the manager's valid conversations, logs how many there are,
 * converts them to message beans and emits that single list before completing.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.ConversationConverter;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class AllConversationLoader implements ObservableOnSubscribe<List<MessageBean>> {

    final ChatManager manager;

    AllConversationLoader(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void subscribe(ObservableEmitter<List<MessageBean>> e) throws Exception {
        final List list = manager.getAllValidConversation();
        LogHelper.logError("im", "ChatManager load() size : " + list.size());
        // One emission followed by completion, so each subscription gets exactly one snapshot of
        // the conversation list.
        e.onNext(ConversationConverter.fromSessions(list));
        e.onComplete();
    }
}
