/*
 * Empty type with no fields; HistoryChatArrayBean stores one as its info value.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

public class ChatInfoBean {
}
