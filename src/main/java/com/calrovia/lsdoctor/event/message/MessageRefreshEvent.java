package com.calrovia.lsdoctor.event.message;

/**
 * Message Refresh
 */
public class MessageRefreshEvent {
}
