package com.calrovia.lsdoctor.event.k;

/**
 * Log out
 */
public class LogoutEvent {
}
