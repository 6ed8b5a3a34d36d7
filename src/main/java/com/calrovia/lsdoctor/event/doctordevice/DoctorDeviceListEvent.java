/*
 * Event that carries a list of doctor devices, plus a refreshing flag and a search keyword that
 * the caller sets after construction.
 */
package com.calrovia.lsdoctor.event.doctordevice;

import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;

import java.util.List;

public class DoctorDeviceListEvent {

    private List<DoctorDeviceInfo> devices = null;

    /**
     * This stays false unless setRefreshing is called, and keyword stays null until setKeyword is
     * called.
     */
    private boolean refreshing = false;

    private String keyword = null;

    public DoctorDeviceListEvent(List<DoctorDeviceInfo> devices) {
        this.devices = devices;
    }

    public List<DoctorDeviceInfo> getDevices() {
        return devices;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
