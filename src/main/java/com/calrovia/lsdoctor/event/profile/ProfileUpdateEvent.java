/*
 * Profile update event that is built empty and filled through setters for an enabled flag, a label
 * and a title. Only the title can be read back.
 */
package com.calrovia.lsdoctor.event.profile;

/**
 * Profile Update
 */
public class ProfileUpdateEvent {

    private boolean enabled = false;
    private String label = null;
    private String title = null;

    public ProfileUpdateEvent() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
