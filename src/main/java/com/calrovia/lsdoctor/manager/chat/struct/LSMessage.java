/*
 * Base chat message with plain fields for type, status, direction, chat type, ids, sender, time,
 * text and an attached tag, plus chaining setters. getContent turns the type into the text shown
 * for the message, reading subclass data for patient and system messages. compareTo orders
 * messages by time, with the id as a tie-breaker. isRead asks ChatService for the read state
 * instead of storing it.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * 消息基类
 */
public class LSMessage implements JsonSerializable, Comparable {

    //region 变量

    private ChatEnums.MessageType messageType;//消息类型

    private ChatEnums.MessageStatus messageStatus;//消息状态

    private ChatEnums.ChatDirection chatDirect;//发，接

    private ChatEnums.ChatType chatType;//单聊，群聊

    private String msgId;//消息id

    private String sessionId;//消息会话ID

    private String sender;//发送方

    private long messageTime;//发送时间

    private String content;//文本消息内容

    /**
     * For the Tencent subclasses this must hold the TIMMessage, since their download casts it and
     * reads element 0.
     */
    private Object tag;//用于携带额外的一些数据关联此消息

    //endregion

    //region get set
    public LSMessage() {

    }

    public LSMessage setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public String getMsgId() {
        return msgId;
    }

    public LSMessage setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public LSMessage setMessageTime(long sendTime) {
        this.messageTime = sendTime;
        return this;
    }

    public ChatEnums.MessageType getMessageType() {
        return messageType;
    }

    public LSMessage setMessageType(ChatEnums.MessageType type) {
        this.messageType = type;
        return this;
    }

    public ChatEnums.MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public LSMessage setMessageStatus(ChatEnums.MessageStatus status) {
        this.messageStatus = status;
        return this;
    }

    public ChatEnums.ChatDirection getChatDirect() {
        return chatDirect;
    }

    public LSMessage setChatDirect(ChatEnums.ChatDirection direct) {
        this.chatDirect = direct;
        return this;
    }

    public ChatEnums.ChatType getChatType() {
        return chatType;
    }

    public LSMessage setChatType(ChatEnums.ChatType type) {
        this.chatType = type;
        return this;
    }

    /**
     * Requires a message type: a null type makes the switch throw NullPointerException. Image,
     * audio, patient-study and system types give a localized label; only the default branch
     * returns the stored text.
     */
    public String getContent() {

        String content;
        switch (getMessageType()) {
            case IMAGE:
                content = AppContext.getContext().getString(R.string.chat_message_type_image);
                break;
            case AUDIO:
                content = AppContext.getContext().getString(R.string.chat_message_type_audio);
                break;
            case PATIENT:
                // A PATIENT message must be an LSPatientMessage, else the cast throws
                // ClassCastException.
                LSPatientMessage patientMessage = (LSPatientMessage) this;
                int patientType = patientMessage.getPatientType();
                // Action type 1 gives the follow label; any other value, including 0, gives the
                // dynamic label.
                if (patientType == 1) {
                    content = AppContext.getContext().getString(R.string.chat_message_type_pateint_follow);
                } else {
                    content = AppContext.getContext().getString(R.string.chat_message_type_patient_dynamic);
                }
                break;

            case PATIENTSTUDY:
                content = AppContext.getContext().getString(R.string.chat_message_type_patient_study);
                break;

            // The system label is always the prefix; an LSSystemMessage with non-empty custom text
            // gets that text appended with no separator, while other classes typed SYSTEM get the
            // label alone.
            case SYSTEM: {
                content = AppContext.getContext().getString(R.string.chat_message_type_system);
                StringBuilder sb = new StringBuilder();
                sb.append(content);

                if (this instanceof LSSystemMessage) {
                    LSSystemMessage lsSystemMessage = (LSSystemMessage) this;
                    String customMessage = lsSystemMessage.getCustomMessage();
                    if (!TextUtils.isEmpty(customMessage)) {
                        sb.append(customMessage);
                    }
                }

                content = sb.toString();
            }

            break;
            default:
                // Every type not listed above returns the raw content from setContent, which is
                // null if it was never set.
                content = this.content;
                break;
        }
        return content;

    }

    public LSMessage setContent(String content) {
        this.content = content;
        return this;
    }

    //endregion


    public boolean isSend() {
        // True only for SEND; a null direction counts as received.
        return chatDirect == ChatEnums.ChatDirection.SEND;
    }

    public boolean isRead() {
        // Read state is not kept on the message; each call asks the ChatService singleton.
        return ChatService.getInstance().isMessageRead(this);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "LSMessage{" +
                "mMessageType=" + messageType +
                ", mMessageStatus=" + messageStatus +
                ", mChatDirect=" + chatDirect +
                ", mChatType=" + chatType +
                ", msgId='" + msgId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", sender='" + sender + '\'' +
                ", sendTime=" + messageTime +
                ", txtMessage='" + content + '\'' +
                ", tag=" + tag +
                '}';
    }


    @Override
    public int compareTo(@NonNull Object o) {
        LSMessage message = (LSMessage) o;
        // Ties on time are broken by msgId only when this msgId is non-null; e.g. times 100 and
        // 100 with ids "a" and "b" give a negative result, while times 100 and 200 give -1
        // whatever the ids.
        return (messageTime == message.getMessageTime() && msgId != null) ? msgId.compareTo(message.getMsgId()) : Long.compare(messageTime, message.getMessageTime());
    }

    /**
     * 判断是否是按消息时间从大到小排序
     */
    public static boolean isSortedDescending(List<LSMessage> messages) {
        // Null, empty and one-element lists report false, so callers cannot treat them as already
        // descending.
        if (messages == null || messages.size() <= 1) return false;

        for (int i = 1, size = messages.size(); i < size; i++) {
            LSMessage pre = messages.get(i - 1);
            LSMessage current = messages.get(i);
            // Equal neighbouring times pass; e.g. times 5, 5, 3 give true, while 3, 5 stop here
            // with false.
            if (pre.getMessageTime() < current.getMessageTime()) {
                return false;
            }
        }
        return true;
    }
}
