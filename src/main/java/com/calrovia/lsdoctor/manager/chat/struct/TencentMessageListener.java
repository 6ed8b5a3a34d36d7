/*
 * Receives new messages from the Tencent IM SDK and splits each batch into runs that share a
 * conversation peer. Each run is converted with TencentChatManager.toLSMessage, the session is
 * dropped from the team history cache, and the list goes to the manager's session listener.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.TeamHistoryChatManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.ArrayList;
import java.util.List;

class TencentMessageListener implements TIMMessageListener {
    final TencentChatManager chatManager;

    TencentMessageListener(TencentChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        LogHelper.logImMessage("im receive new messages count:" + msgs.size());
        // When no session listener is set or the batch is empty, nothing happens and the list is
        // left untouched.
        if (chatManager.getSessionListener() != null && !msgs.isEmpty()) {
            while (!msgs.isEmpty()) {
                String sessionId = null;
                TIMMessage __temp = null;
                List<TIMMessage> newMessages = new ArrayList<TIMMessage>();
                // group consecutive messages of the same conversation, newest first
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    // Scanning from the end lets remove(i) drop a matched item without shifting
                    // indexes still to be visited. A run ends at the first different peer, so
                    // peers [A, B, B] first give the two B messages in reverse order, then A.
                    if (__temp == null) {
                        __temp = msgs.get(i);
                        sessionId = __temp.getConversation().getPeer();
                    }
                    __temp.getConversation().getIdentifer();
                    if (msgs.get(i).getConversation().getPeer().equals(sessionId)) {
                        newMessages.add(msgs.get(i));
                        // The passed list is emptied as messages are taken from it, which is what
                        // ends the outer while loop.
                        msgs.remove(i);
                    } else {
                        break;
                    }
                }
                if (!newMessages.isEmpty()) {
                    List<LSMessage> messages = new ArrayList<LSMessage>();
                    for (TIMMessage timMessage : newMessages) {
                        LSMessage message = chatManager.toLSMessage(timMessage);
                        if (message != null) {
                            messages.add(message);
                        }
                    }
                    // The session's cached team history is cleared before the listener sees the
                    // new messages.
                    TeamHistoryChatManager.getManager().removeFromHistoryCache(sessionId);
                    if (chatManager.getSessionListener() != null) {
                        chatManager.getSessionListener().onSessionsLoaded(messages);
                    }
                }
            }
        }

        return false; //返回false，消息会继续派发
    }
}
