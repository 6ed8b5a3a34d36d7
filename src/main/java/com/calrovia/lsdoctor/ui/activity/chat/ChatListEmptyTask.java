/*
 * Holds a ChatListActivity reference, but its run() body is empty, so running it has no effect.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

class ChatListEmptyTask implements Runnable {

    final ChatListActivity activity;

    ChatListEmptyTask(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
