/*
 * Event that carries one page index in a public field.
 */
package com.calrovia.lsdoctor.event.device;

public class PageIndexEvent {

    public int index = 0;

    public PageIndexEvent(int index) {
        this.index = index;
    }
}
