/*
 * Event that carries one boolean flag, read back through getEnabled.
 */
package com.calrovia.lsdoctor.event.flag;

public class FlagEvent {

    private boolean enabled = false;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
