/*
 * Event that carries one text string, read back through getText.
 */
package com.calrovia.lsdoctor.event.chat;

public class ChatTextEvent {

    private String text = null;

    public ChatTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
