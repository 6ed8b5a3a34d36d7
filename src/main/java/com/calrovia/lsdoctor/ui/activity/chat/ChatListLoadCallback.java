/*
 * Replaces the adapter's contents with a freshly loaded chat list. The adapter is always cleared
 * first. An empty list then triggers notifyDataSetChanged and shows the empty view; a non-empty
 * list is added to the adapter and the empty view is hidden.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;

import java.util.List;

class ChatListLoadCallback implements io.reactivex.functions.Consumer<List<ChatListItem>> {

    final ChatListActivity activity;

    ChatListLoadCallback(ChatListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void accept(List<ChatListItem> list) throws Exception {
        activity.adapter.clear();
        if (list.isEmpty()) {
            activity.adapter.notifyDataSetChanged();
            activity.showEmptyView();
        } else {
            activity.adapter.addItems(list);
            activity.hideEmptyView();
        }
    }
}
