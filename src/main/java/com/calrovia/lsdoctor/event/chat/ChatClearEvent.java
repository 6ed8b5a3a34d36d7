package com.calrovia.lsdoctor.event.chat;

/**
 * Chat Clear Action
 */
public class ChatClearEvent {
}
