package com.calrovia.lsdoctor.event.b;

/**
 * Marker event with no data; its type alone signals a chat sync.
 */
public class ChatSyncEvent {
}
