/*
 * Event that pairs a chat message with a text string for a send action, and listeners read the
 * message through getMessage.
 */
package com.calrovia.lsdoctor.event.chat;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;

public class ChatMessageSendEvent {

    private LSMessage message = null;
    private String text = null;

    public ChatMessageSendEvent(LSMessage message, String text) {
        this.message = message;
        this.text = text;
    }

    public LSMessage getMessage() {
        return message;
    }
}
