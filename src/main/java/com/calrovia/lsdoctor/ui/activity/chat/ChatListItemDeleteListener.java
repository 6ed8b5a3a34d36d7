/*
 * Deletes one chat list row. The matching ChatService session is marked read and removed, the row
 * is taken out of the adapter, and the empty view is shown once the list count reaches zero.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.ChatSession;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatListAdapter;

class ChatListItemDeleteListener implements ChatListAdapter.OnItemDeleteListener {

    final ChatListActivity activity;

    ChatListItemDeleteListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // The session is fetched before deleting so it can still be passed to removeSession
        // afterwards.
        ChatListItem item = (ChatListItem) activity.chatItems.get(position);
        ChatSession session = ChatService.getInstance().getSession(item.getSessionType(), item.getMark());
        // Uses the same session type and mark that located the session, so the read mark applies
        // to the session being removed.
        ChatService.getInstance().markSessionRead(item.getSessionType(), item.getMark());
        ChatService.getInstance().removeSession(session, false);
        activity.adapter.removeItem(position);
        // The count is checked after removeItem, so it already reflects the deleted row.
        if (activity.listView.getCount() == 0) {
            activity.showEmptyView();
        }
    }
}
