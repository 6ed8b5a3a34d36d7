/*
 * Event that carries one online-status flag, set at construction.
 */
package com.calrovia.lsdoctor.event.online;

public class OnlineStatusEvent {

    private boolean enabled = false;

    public OnlineStatusEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
