/*
 * A Runnable that, when run, passes its stored message list to the activity's current fragment
 * through addPendingMessages.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.ui.fragment.chat.ChatFragment;

import java.util.List;

class ChatFragmentUpdateTask implements Runnable {

    final ChatActivity activity;
    final List list;

    ChatFragmentUpdateTask(ChatActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        // The cast assumes activity.fragment holds a ChatFragment when this runs; any other type
        // throws ClassCastException.
        ChatFragment chatFragment = (ChatFragment) activity.fragment;
        chatFragment.addPendingMessages(list);
    }
}
