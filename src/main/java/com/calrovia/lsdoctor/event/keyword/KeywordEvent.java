/*
 * Event that carries one keyword text in a public field.
 */
package com.calrovia.lsdoctor.event.keyword;

public class KeywordEvent {

    public String text = null;

    public KeywordEvent(String text) {
        this.text = text;
    }
}
