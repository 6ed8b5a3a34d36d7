/*
 * Plain holder for one PUSH_MESSAGE_ENTRY row: a nullable row id, a message id, a receive time and
 * free-form extra text. PushMessageEntryDao reads and writes it through its constructor, getters
 * and setters.
 */
package com.calrovia.lsdoctor.database.entity;

/**
 * One received push message, kept so a message delivered twice is handled once; the id is the row id SQLite assigns.
 */
public class PushMessageEntry {

    /**
     * Boxed so it can be null before the first insert; PushMessageEntryDao then binds no id and,
     * once the insert is done, sets it to the new row id.
     */
    private Long id;
    private String msgId;
    /**
     * Kept in a NOT NULL INTEGER column; if never set it is saved as 0.
     */
    private long receiveTime;
    private String extra;

    public PushMessageEntry() {
    }

    public PushMessageEntry(Long id, String msgId, long receiveTime, String extra) {
        this.id = id;
        this.msgId = msgId;
        this.receiveTime = receiveTime;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
