/*
 * Receives the converted conversation list, replaces the chat manager's message cache with it
 * while holding that list's lock, then asks the manager to refresh for its current bean type.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

import java.util.List;

class AllConversationConsumer implements io.reactivex.functions.Consumer<List<MessageBean>> {

    final ChatManager manager;

    AllConversationConsumer(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void accept(List<MessageBean> result) throws Exception {
        // clear old data
        synchronized (manager.mMessageCacheList) {
            manager.mMessageCacheList.clear();
            // save new data
            manager.mMessageCacheList.addAll(result);
        }
        // Called outside the lock, after the cache already holds the new list.
        manager.onAllRefresh(manager.mBeanType);
    }
}
