/*
 * Event with a public enabled flag and an optional label, and the one-argument constructor leaves
 * label null.
 */
package com.calrovia.lsdoctor.event.device;

public class ConfirmEvent {

    public boolean enabled = false;
    public String label = null;

    public ConfirmEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public ConfirmEvent(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }

}
