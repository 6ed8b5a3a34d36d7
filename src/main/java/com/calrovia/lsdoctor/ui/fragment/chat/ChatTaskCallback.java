/*
 * Countdown task that forwards each remaining-time update to the chat fragment. It passes the
 * remaining seconds on while they are positive, and shows the service-finished state once they
 * reach zero or below.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.timer.countdown.ChatCountdownTask;

class ChatTaskCallback extends ChatCountdownTask {

    final ChatFragment fragment;

    ChatTaskCallback(ChatFragment fragment, String currentServerId, Patient patient, ChatBaseFragment chatCallback) {
        super(currentServerId, patient, chatCallback);
        this.fragment = fragment;
    }

    @Override
    protected void onRemainingChanged(long removeSeconds) {
        if (removeSeconds > 0) {
            fragment.onRemainingChanged(removeSeconds);
        } else {
            fragment.showServiceFinished();
        }
    }

}
