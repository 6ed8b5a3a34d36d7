/*
 * Event that carries one tab count, read back through getCount.
 */
package com.calrovia.lsdoctor.event.device;

/**
 * Tab qty
 */
public class TabIndexEvent {

    private int count = 0;

    public TabIndexEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
