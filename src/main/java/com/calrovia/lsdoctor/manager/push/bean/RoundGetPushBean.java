/*
 * One poll reply: the server timestamp ts, which RoundGetCallback stores as the start of the next
 * poll, and the list of pushed messages that callback walks and forwards.
 */
package com.calrovia.lsdoctor.manager.push.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * 轮询回复消息体
 */
public class RoundGetPushBean implements JsonSerializable{

    private long ts;//服务器时间；等同于下次轮询的起始时间
    private List<RoundGetPushContent> msgList;//消息推送列表

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public List<RoundGetPushContent> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<RoundGetPushContent> msgList) {
        this.msgList = msgList;
    }
}
