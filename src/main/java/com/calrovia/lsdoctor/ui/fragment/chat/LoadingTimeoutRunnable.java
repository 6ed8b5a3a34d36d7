/*
 * Holds only the fragment and calls loadMoreMessages each time it runs, so whoever posts it
 * decides when.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

/**
 * Runs the history load once the top spinner has shown for a moment.
 */
class LoadingTimeoutRunnable implements Runnable {

    final ChatBaseFragment fragment;

    LoadingTimeoutRunnable(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMoreMessages();
    }
}
