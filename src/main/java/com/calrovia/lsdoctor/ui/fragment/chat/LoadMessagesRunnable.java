/*
 * Loads the next page of older messages, or shows the no-more state once the fragment's
 * noMoreHistory flag is set.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

//加载消息列表 runnable
class LoadMessagesRunnable implements Runnable {

    final ChatBaseFragment fragment;

    LoadMessagesRunnable(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.noMoreHistory) {
            fragment.loadMoreMessages();
        } else {
            fragment.showNoMore();
        }
    }

}
