/*
 * Holds one system message as a plain data bean: its ids, title and summary, push, app and content
 * type codes, body text or link, creation time, receiver and read state, each behind a getter and
 * setter. It implements JsonSerializable. Its only logic is isRead, which turns the numeric read
 * state into a boolean.
 */
package com.calrovia.lsdoctor.manager.sysmsg.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 系统消息
 */

public class SysMsg implements JsonSerializable {
    public static int TYPE_CONTENT = 1;
    public static int TYPE_WEB = 2;
    private String id;
    private String noticeId;
    private String title;
    private String summary;
    private int pushType;
    private int appType;
    private int contentType;
    private String content;
    private String link;
    private long createTime;
    private String receiverId;
    /**
     * Stays 0 until setReadState is called, and 0 counts as unread.
     */
    private int readState;

    public void setId(String id) {
        this.id = id;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getId() {
        return id;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getPushType() {
        return pushType;
    }

    public int getAppType() {
        return appType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public int getReadState() {
        return readState;
    }

    /**
     * Only the exact value 1 counts as read, so 0, 2 and negative values all return false. Callers
     * that need to tell other states apart must use getReadState.
     */
    public boolean isRead() {
        return readState == 1;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
