/*
 * Stand-in for the IM SDK's TIMMessage: a message made here to be sent, or one the relay
 * delivered. Its unique id is the relay's sequence number (0 until it is on the relay); its
 * timestamp is in seconds, the relay's time once sent.
 */
package com.tencent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<TIMElem>();
    private String msgId = UUID.randomUUID().toString();
    private long uniqueId;
    private long timestamp = System.currentTimeMillis() / 1000;
    private String sender;
    TIMConversation conversation;
    TIMMessageStatus status = TIMMessageStatus.Init;

    /** Returns 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** The identifier of the user who sent it. */
    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** One's own messages count as read; others' once the conversation was read up to them. */
    public boolean isRead() {
        synchronized (TIMManager.getInstance()) {
            return isSelf() || (uniqueId > 0 && conversation != null && uniqueId <= conversation.readSeq);
        }
    }

    /** Removes the message from the conversation's messages on this device. */
    public boolean DeleteFromStorage() {
        synchronized (TIMManager.getInstance()) {
            return conversation != null && conversation.messages.remove(this);
        }
    }

    long seq() {
        return uniqueId;
    }

    void prepareSend(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        status = TIMMessageStatus.Sending;
    }

    /** The message body the relay takes; reads the files of images and sounds. */
    JSONArray toBody() throws IOException {
        JSONArray body = new JSONArray();
        for (TIMElem elem : elements) {
            body.add(elem.toBody());
        }
        return body;
    }

    /** Takes the relay's record of this message once it is stored there. */
    void apply(JSONObject record) {
        applyHeader(record);
        JSONArray body = record.getJSONArray("msgBody");
        for (int i = 0; i < elements.size() && body != null && i < body.size(); i++) {
            JSONObject content = body.getJSONObject(i).getJSONObject("msgContent");
            if (content != null) {
                elements.get(i).apply(content);
            }
        }
    }

    private void applyHeader(JSONObject record) {
        uniqueId = record.getLongValue("id");
        timestamp = record.getLongValue("createTime") / 1000;
        status = TIMMessageStatus.SendSucc;
    }

    /** A message from a record of the relay. */
    static TIMMessage fromRecord(JSONObject record, TIMConversation conversation) {
        TIMMessage message = new TIMMessage();
        message.conversation = conversation;
        message.sender = record.getString("fromAccount");
        if (record.getString("msgId") != null) {
            message.msgId = record.getString("msgId");
        }
        JSONArray body = record.getJSONArray("msgBody");
        for (int i = 0; body != null && i < body.size(); i++) {
            message.addElement(TIMElem.fromBody(body.getJSONObject(i)));
        }
        message.applyHeader(record);
        return message;
    }
}
