/*
 * Event that carries a timestamped list of device users plus display state. The constructor always
 * sets visible to true, and title stays null until setTitle is called.
 */
package com.calrovia.lsdoctor.event.device;

import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;

import java.util.List;

public class DeviceUserListEvent {

    private boolean visible = false;
    private String title = null;

    /**
     * This field is public, so listeners can read or replace the list directly without a getter.
     */
    public List<DeviceUserInfo> devices = null;
    public long timestamp = 0;

    public DeviceUserListEvent(long timestamp, List<DeviceUserInfo> devices) {
        this.timestamp = timestamp;
        this.devices = devices;
        this.visible = true;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
