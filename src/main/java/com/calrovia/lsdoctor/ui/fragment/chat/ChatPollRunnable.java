/*
 * Calls the fragment's updateVoiceVolume, then reposts itself on the fragment's handler after
 * pollIntervalMs, so it repeats until removed from that handler.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

class ChatPollRunnable implements Runnable {

    final ChatBaseFragment fragment;

    ChatPollRunnable(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateVoiceVolume();

        fragment.handler.postDelayed(this, fragment.pollIntervalMs);
    }

}
