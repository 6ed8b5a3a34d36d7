/*
 * Event that hands a list of chat messages to listeners, and getMessages returns the same list
 * reference it was given.
 */
package com.calrovia.lsdoctor.event.chat;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;

import java.util.List;

public class ChatMessagesEvent {

    private List<LSMessage> messages = null;

    public ChatMessagesEvent(List<LSMessage> messages) {
        this.messages = messages;
    }

    public List<LSMessage> getMessages() {
        return messages;
    }
}
