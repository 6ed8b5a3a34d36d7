/*
 * Holds the countdown and chat status returned to getChatCountdown's callback; both are plain ints
 * with getters and setters and no checks.
 */
package com.calrovia.lsdoctor.manager.hospital.later.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 医生聊天倒计时
 */
public class ChatCountdown implements JsonSerializable{
    int countdown;
    int chatStatus;

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }
}
