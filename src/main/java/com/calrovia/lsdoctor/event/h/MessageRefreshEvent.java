package com.calrovia.lsdoctor.event.h;

/**
 * Message Refresh
 */
public class MessageRefreshEvent {
}
