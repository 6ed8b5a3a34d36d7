/*
 * Profile event that is built empty and then filled through setEnabled and setLabel, with enabled
 * defaulting to false and label to null.
 */
package com.calrovia.lsdoctor.event.profile;

/**
 * Profile Flag
 */
public class ProfileFlagEvent {

    private boolean enabled = false;
    private String label = null;

    public ProfileFlagEvent() {
    }

    public void setEnabled(boolean active) {
        this.enabled = active;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
