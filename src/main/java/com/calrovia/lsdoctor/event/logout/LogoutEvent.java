package com.calrovia.lsdoctor.event.logout;

/**
 * Log out
 */
public class LogoutEvent {
}
