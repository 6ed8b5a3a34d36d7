/*
 * Event that carries a batch of chat messages together with a count from the sender, and listeners
 * read the list through getMessages.
 */
package com.calrovia.lsdoctor.event.chat;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;

import java.util.List;

public class ChatMessageBatchEvent {

    private int count = 0;
    private List<LSMessage> messages = null;

    public ChatMessageBatchEvent(int count, List<LSMessage> messages) {
        this.count = count;

        this.messages = messages;
    }

    public List<LSMessage> getMessages() {
        return messages;
    }
}
