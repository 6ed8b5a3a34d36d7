package com.calrovia.lsdoctor.event.b;

/**
 * Marker event with no data; its type alone signals a chat refresh.
 */
public class ChatRefreshEvent {
}
