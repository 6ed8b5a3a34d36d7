/*
 * Event with no fields, so its arrival alone signals a chat sync.
 */
package com.calrovia.lsdoctor.event.chat;

public class ChatSyncEvent {
}
