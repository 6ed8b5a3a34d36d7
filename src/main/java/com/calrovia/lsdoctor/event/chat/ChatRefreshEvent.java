/*
 * Event with no fields, so its arrival alone signals a chat refresh.
 */
package com.calrovia.lsdoctor.event.chat;

public class ChatRefreshEvent {
}
