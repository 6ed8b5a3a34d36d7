/*
 * Event that pairs a device total with a label, and both are set only by the constructor and read
 * through getters.
 */
package com.calrovia.lsdoctor.event.device;

public class DeviceStateEvent {

    private int total = 0;
    private String label = null;

    public DeviceStateEvent(int total, String label) {
        this.total = total;
        this.label = label;
    }

    public int getTotal() {
        return total;
    }

    public String getLabel() {
        return label;
    }
}
