/*
 * Event with no fields, so its arrival alone signals a device refresh.
 */
package com.calrovia.lsdoctor.event.device;

public class DeviceRefreshEvent {
}
