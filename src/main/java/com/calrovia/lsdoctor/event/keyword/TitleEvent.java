/*
 * Event that carries one title text, read back through getText.
 */
package com.calrovia.lsdoctor.event.keyword;

public class TitleEvent {

    String text = null;

    public TitleEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
