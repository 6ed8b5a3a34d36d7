/*
 * Builds chat list rows from sessions and copies each session's message count onto the row at the
 * same index. ChatListItem.fromSessions must therefore return exactly one ChatListItem per
 * session, in the same order.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.manager.chat.struct.ChatSession;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

import java.util.List;

/**
 * Turns IM sessions into chat list rows, each with its unread count.
 */
public class ConversationConverter {

    public static List<MessageBean> fromSessions(List<ChatSession> sessions) {
        List<MessageBean> items = ChatListItem.fromSessions(sessions);
        for (int i = 0; i < items.size(); i++) {
            ((ChatListItem) items.get(i)).setUnreadCount(sessions.get(i).getMessageCount());
        }
        return items;
    }
}
