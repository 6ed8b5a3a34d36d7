/*
 * Defines the chat back end's contract and holds its shared state: a lazily created singleton,
 * three listeners that the SDK callbacks in this package read back through the getters, and static
 * factories for outgoing messages. getInstance always builds a TencentChatManager, so calls made
 * through it reach that subclass. Callers set the listeners, create a message with one of the
 * factories, then pass it to the matching send method. The send callbacks later update that same
 * message object's status and id and report it to the message listener.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.content.Context;

import com.calrovia.lsdoctor.manager.chat.bean.PatientMessageBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;

import java.io.File;
import java.util.List;

public abstract class ChatService {

    /**
     * volatile ensures that the unlocked first check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private volatile static ChatService instance;

    /**
     * SendMessageCallback reads this to report send results; while it is null, those results are
     * not reported.
     */
    private MessageListener messageListener;

    private SessionListListener sessionListener;

    /**
     * ImConnectionListener reads this on connect and disconnect; it may stay null.
     */
    private ChatStatusListener statusListener;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ChatService getInstance() {
        if (instance == null) {
            synchronized (ChatService.class) {
                if (instance == null) {
                    instance = new TencentChatManager();
                }
            }
        }
        return instance;
    }

    public void setStatusListener(ChatStatusListener statuslistener) {
        this.statusListener = statuslistener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setSessionListener(SessionListListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public SessionListListener getSessionListener() {
        return sessionListener;
    }

    public ChatStatusListener getStatusListener() {
        return statusListener;
    }

    public abstract void initChat(Context context);

    //==============app===================

    public abstract void loginIM(String doctorId, String sig, ImOperationCallback callback);

    public abstract boolean isIMLogin();

    //==============消息发送===================

    public abstract void sendTextMessage(LSMessage message);

    //==============消息数据===================

    public abstract List<ChatSession> getSessions();

    /**
     * isDeleteMessage also deletes the conversation's local messages.
     */
    public abstract void removeSession(ChatSession session, boolean isDeleteMessage);

    public abstract ChatSession getSession(ChatEnums.ChatType chatType, String sessionId);

    /**
     * Backs ChatSession.getMessageCount, which passes itself here.
     */
    public abstract int getSessionMessageCount(ChatSession session);

    public abstract void markSessionRead(ChatEnums.ChatType chatType, String sessionId);

    public abstract void loadHistory(ChatEnums.ChatType chatType, String sessionId, LSMessage lastMsg, int limit);

    public abstract void sendPatientMessage(LSMessage message);

    public abstract void sendAudioMessage(LSMessage message);

    public abstract void sendPatientStudyMessage(LSMessage message);

    public abstract void resendMessage(LSMessage message);

    public abstract void sendImageMessage(LSMessage message);

    public abstract boolean isMessageRead(LSMessage msg);

    public abstract void logoutIM();

    //==============消息创建===================

    public static LSMessage createTextMessage(String sessionId, ChatEnums.ChatType chatType, String text) {
        // Every factory fills the same base fields: direction SEND, status SENDING, its own
        // message type, the session id, the chat type and the current wall-clock time in
        // milliseconds. The setters chain because each returns the message.
        LSMessage message;
        message = new LSMessage();
        message.setChatDirect(ChatEnums.ChatDirection.SEND)
                .setMessageStatus(ChatEnums.MessageStatus.SENDING)
                .setMessageType(ChatEnums.MessageType.TXT)
                .setSessionId(sessionId)
                .setChatType(chatType)
                .setContent(text)
                .setMessageTime(System.currentTimeMillis());
        return message;
    }

    public static LSImageMessage createImageMessage(String sessionId, ChatEnums.ChatType chatType, File file) {
        LSImageMessage message;
        // The image factory builds an LSTxImageMessage even though its return type is
        // LSImageMessage.
        message = new LSTxImageMessage();
        message.setChatDirect(ChatEnums.ChatDirection.SEND)
                .setMessageStatus(ChatEnums.MessageStatus.SENDING)
                .setMessageType(ChatEnums.MessageType.IMAGE)
                .setSessionId(sessionId)
                .setChatType(chatType)
                .setMessageTime(System.currentTimeMillis());
        // file must be non-null. Its absolute path becomes the local path that SendMessageCallback
        // later reads, and for images under the picture directory deletes.
        message.setLocalPath(file.getAbsolutePath()).setFilename(file.getName());
        return message;
    }

    public static LSMessage createAudioMessage(String sessionId, ChatEnums.ChatType chatType, File file, long length) {
        LSAudioMessage message;
        // Returned as LSMessage although built as LSTxAudioMessage; the path, filename and length
        // are set through the local LSAudioMessage variable before it is widened.
        message = new LSTxAudioMessage();
        message.setChatDirect(ChatEnums.ChatDirection.SEND)
                .setMessageStatus(ChatEnums.MessageStatus.SENDING)
                .setMessageType(ChatEnums.MessageType.AUDIO)
                .setSessionId(sessionId)
                .setChatType(chatType)
                .setMessageTime(System.currentTimeMillis());

        message.setLocalPath(file.getAbsolutePath())
                .setFilename(file.getName())
                .setLength(length);
        return message;
    }

    public static LSMessage createPatientMessage(String sessionId, ChatEnums.ChatType chatType,
                                                 PatientMessageBean bean) {
        LSMessage message;
        // The variable is declared as LSMessage, so the patient bean is set through a cast to
        // LSPatientMessage after the common fields are filled.
        message = new LSPatientMessage();
        message.setChatDirect(ChatEnums.ChatDirection.SEND)
                .setMessageStatus(ChatEnums.MessageStatus.SENDING)
                .setMessageType(ChatEnums.MessageType.PATIENT)
                .setSessionId(sessionId)
                .setChatType(chatType)
                .setMessageTime(System.currentTimeMillis());

        ((LSPatientMessage) message).setPatientMessage(bean);
        return message;
    }

    public static LSMessage createPatientStudyMessage(String sessionId, ChatEnums.ChatType chatType,
                                                      PatientStudyMessageBean bean) {
        LSMessage message;
        // Follows the same pattern as createPatientMessage, with type PATIENTSTUDY and the study
        // bean set through setMessage.
        message = new LSPatientStudyMessage();
        message.setChatDirect(ChatEnums.ChatDirection.SEND)
                .setMessageStatus(ChatEnums.MessageStatus.SENDING)
                .setMessageType(ChatEnums.MessageType.PATIENTSTUDY)
                .setSessionId(sessionId)
                .setChatType(chatType)
                .setMessageTime(System.currentTimeMillis());
        ((LSPatientStudyMessage) message).setMessage(bean);
        return message;
    }
}
