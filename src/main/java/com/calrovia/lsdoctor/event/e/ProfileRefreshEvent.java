package com.calrovia.lsdoctor.event.e;

/**
 * Profile Refresh
 */
public class ProfileRefreshEvent {
}
