package com.calrovia.lsdoctor.event.b;

/**
 * Chat Clear Action
 */
public class ChatClearEvent {
}
