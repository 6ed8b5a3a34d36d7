/*
 * One body element of a history chat entry: a type name string and the content object with that
 * element's fields, both null until set.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class HistoryChatBodyBean implements JsonSerializable {

    private String msgType;
    private HistoryChatContentBean msgContent;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public HistoryChatContentBean getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(HistoryChatContentBean msgContent) {
        this.msgContent = msgContent;
    }


}
