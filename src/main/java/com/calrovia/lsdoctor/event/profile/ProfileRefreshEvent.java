package com.calrovia.lsdoctor.event.profile;

/**
 * Profile Refresh
 */
public class ProfileRefreshEvent {
}
