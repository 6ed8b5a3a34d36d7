/*
 * Adapts the Tencent IM SDK to the app's ChatService. It registers the SDK listeners, initialises
 * the SDK and logs users in and out. It turns outgoing LSMessage objects into TIMMessage elements
 * and sends them, and turns SDK conversations and messages back into ChatSession and LSMessage
 * objects. initChat must run before the other calls, since they all go through
 * TIMManager.getInstance(). Each LSMessage is tied to its SDK message through its tag:
 * sendTimMessage and toLSMessage store the TIMMessage there, and isMessageRead,
 * deleteStoredMessage and loadHistory read it back. TencentMessageListener calls toLSMessage to
 * convert incoming messages.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.CustomMessageBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientMessageBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums.ChatDirection;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums.ChatType;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums.MessageStatus;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums.MessageType;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.util.FileUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class TencentChatManager extends ChatService {

    int pendingCount;
    /**
     * Kept as text because loginIM uses it both as a string and through Integer.parseInt, so it
     * must stay all digits or login throws NumberFormatException.
     */
    private String appId = "0000000000";//腾讯云
    private String accountType = "0000";

    /**
     * The offline push, refresh and log settings are applied before init, and the message,
     * connection and user-status listeners after it; every listener is given this manager so it
     * can call back into it.
     */
    @Override
    public void initChat(Context context) {
        TIMManager.getInstance().setOfflinePushListener(new TencentOfflinePushListener(this));//离线推送监听器
        TIMManager.getInstance().setRefreshListener(new TencentRefreshListener(this));//刷新监听器
        TIMManager.getInstance().setLogLevel(TIMLogLevel.OFF);//日志级别
        TIMManager.getInstance().init(context);
        TIMManager.getInstance().disableCrashReport();// 关闭crash上报
        TIMManager.getInstance().addMessageListener(new TencentMessageListener(this));//消息监听器
        TIMManager.getInstance().setConnectionListener(new ImConnectionListener(this));//连接状态监听
        TIMManager.getInstance().setUserStatusListener(new ImUserStatusListener(this));
    }

    /**
     * The SDK user is built from the fixed account type and app id plus the given account;
     * ImLoginCallback is given both this manager and the caller's callback.
     */
    @Override
    public void loginIM(String imAccount, String imToken, ImOperationCallback callback) {
        TIMUser user = new TIMUser();
        user.setAccountType(accountType);
        user.setAppIdAt3rd("" + appId);
        user.setIdentifier(imAccount);
        TIMManager.getInstance().login(Integer.parseInt(appId), user, imToken, new ImLoginCallback(this, callback));
    }

    @Override
    public void logoutIM() {
        TIMManager.getInstance().logout(new EmptyImCallback(this));
    }

    /**
     * Logged in means the SDK reports a non-empty login user; both null and "" count as logged
     * out.
     */
    @Override
    public boolean isIMLogin() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        return !TextUtils.isEmpty(loginUser);
    }

    @Override
    public void sendTextMessage(LSMessage message) {
        MessageType messageType = message.getMessageType();
        // A message of any other type is ignored here: nothing is sent and no error is reported.
        if (messageType == MessageType.TXT) {

            TIMMessage msg = new TIMMessage();
            // The SDK timestamp is in seconds while LSMessage time is in milliseconds, so it is
            // divided by 1000; for example 12345 ms is stored as 12 s and read back by toLSMessage
            // as 12000 ms.
            msg.setTimestamp(message.getMessageTime() / 1000);

            TIMTextElem elem = new TIMTextElem();
            elem.setText(message.getContent());
            // A non-zero result from addElement means the element was not added; the message is
            // then only logged and never sent, and its status is left as it was.
            if (msg.addElement(elem) != 0) {
                LogHelper.logDefaultVerbose("addElement failed");

            } else {
                sendTimMessage(msg, message);
            }
        }
    }

    /**
     * In spite of its name, this builds and sends an IMAGE message from the local path and level.
     * resendMessage uses it as the IMAGE send path.
     */
    @Override
    public void sendImageMessage(LSMessage message) {
        MessageType messageType = message.getMessageType();
        if (messageType == MessageType.IMAGE) {
            // The cast relies on IMAGE messages being LSImageMessage instances; the level is
            // passed to the SDK unchanged.
            LSImageMessage imageMessage = (LSImageMessage) message;
            TIMMessage msg = new TIMMessage();
            msg.setTimestamp(message.getMessageTime() / 1000);

            TIMImageElem elem = new TIMImageElem();
            elem.setPath(imageMessage.getLocalPath());
            elem.setLevel(imageMessage.getLevel());
            if (msg.addElement(elem) != 0) {
                LogHelper.logDefaultVerbose("addElement failed");

            } else {
                sendTimMessage(msg, message);
            }
        }
    }

    @Override
    public void sendAudioMessage(LSMessage message) {
        MessageType messageType = message.getMessageType();
        if (messageType == MessageType.AUDIO) {

            TIMMessage msg = new TIMMessage();
            msg.setTimestamp(message.getMessageTime() / 1000);

            TIMSoundElem elem = new TIMSoundElem();
            elem.setPath(((LSAudioMessage) message).getLocalPath());
            // Integer division turns the length in milliseconds into whole seconds, so 4500 ms
            // becomes 4 s, and toLSMessage later reports it as 4000 ms.
            elem.setDuration(((LSAudioMessage) message).getLength() / 1000);
            if (msg.addElement(elem) != 0) {
                LogHelper.logDefaultVerbose("addElement failed");

            } else {
                sendTimMessage(msg, message);
            }
        }
    }

    @Override
    public void sendPatientMessage(LSMessage message) {
        if (message.getMessageType() == MessageType.PATIENT) {
            LSPatientMessage ptMessage = (LSPatientMessage) message;
            TIMMessage msg = new TIMMessage();
            msg.setTimestamp(message.getMessageTime() / 1000);
            TIMCustomElem elem = new TIMCustomElem();
            try {
                // The patient bean travels as UTF-8 JSON bytes in a custom element;
                // getCustomMessageType later reads actionType from this JSON to tell patient and
                // study messages apart. Java always supports UTF-8, so the catch is not expected
                // to run.
                elem.setData(JsonUtils.toJsonString(ptMessage.getPatientMessage()).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            if (msg.addElement(elem) != 0) {
                LogHelper.logDefaultVerbose("addElement failed");

            } else {
                sendTimMessage(msg, message);
            }
        }
    }

    @Override
    public void sendPatientStudyMessage(LSMessage message) {
        // Unlike the other send methods, this one accepts null and just returns.
        if (message == null) {
            return;
        }
        if (message.getMessageType() == MessageType.PATIENTSTUDY) {
            LSPatientStudyMessage ptStudyMessage = (LSPatientStudyMessage) message;
            TIMMessage msg = new TIMMessage();
            msg.setTimestamp(message.getMessageTime() / 1000);
            TIMCustomElem elem = new TIMCustomElem();
            try {
                elem.setData(JsonUtils.toJsonString(ptStudyMessage.getMessage()).getBytes("UTF-8"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (msg.addElement(elem) != 0) {
                LogHelper.logDefaultVerbose("addElement failed");

            } else {
                sendTimMessage(msg, message);
            }
        }
    }

    /**
     * Returns an empty list, never null, when the SDK gives no conversation list, and leaves out
     * conversations whose peer id is empty.
     */
    @Override
    public List<ChatSession> getSessions() {
        List<ChatSession> sessions = new ArrayList<ChatSession>();
        List<TIMConversation> timConversations = TIMManager.getInstance().getConversionList();
        if (timConversations != null) {
            LogHelper.logError("im", "ClientInstance getAllConversations() size :" + timConversations.size());
        } else {
            LogHelper.logError("im", "ClientInstance getAllConversations() timConversations == null ");
            return sessions;
        }
        for (TIMConversation conversation : timConversations) {
            ChatSession chatSession = toConversation(conversation);
            if (!TextUtils.isEmpty(chatSession.getSessionId())) {
                sessions.add(chatSession);
            }
        }
        return sessions;
    }

    @Override
    public ChatSession getSession(ChatType type, String sessionId) {
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(toTIMConversationType(type), sessionId);
        // The session's last message is filled in by toConversation, which asks the SDK for one
        // recent message.
        return toConversation(conversation);
    }

    @Override
    public int getSessionMessageCount(ChatSession session) {
        TIMConversation tt = TIMManager.getInstance()
                .getConversation(toTIMConversationType(session.getChatType()), session.getSessionId());
        if (tt != null) {
            // The SDK's unread count is narrowed to int; a missing conversation counts as 0.
            return (int) tt.getUnreadMessageNum();
        } else {
            return 0;
        }
    }

    @Override
    public void markSessionRead(ChatType type, String sessionId) {
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(toTIMConversationType(type), sessionId);
        if (conversation != null) {
            // Marks the whole conversation read in the SDK; an unknown conversation is skipped
            // without error.
            conversation.setReadMessage();
        }
    }

    @Override
    public boolean isMessageRead(LSMessage message) {
        // Read state comes only from the TIMMessage kept in the tag; a message without a tag is
        // reported as unread.
        if (message.getTag() != null) {
            return ((TIMMessage) message.getTag()).isRead();
        } else {
            return false;
        }

    }

    @Override
    public void removeSession(ChatSession session, boolean isDeleteMessage) {
        TIMConversationType type = toTIMConversationType(session.getChatType());
        String sessionId = session.getSessionId();
        // When isDeleteMessage is true, the session's locally stored messages go too; otherwise
        // only the conversation entry is removed.
        if (isDeleteMessage) {
            TIMManager.getInstance().deleteConversationAndLocalMsgs(type, sessionId);
        } else {
            TIMManager.getInstance().deleteConversation(type, sessionId);
        }
    }

    /**
     * Deletes the SDK's stored copy of the message, found through its tag; a null tag, or a tag
     * that is not a TIMMessage, is ignored.
     */
    public void deleteStoredMessage(LSMessage message) {
        Object obj = message.getTag();
        if (obj != null) {
            if (obj instanceof TIMMessage) {
                ((TIMMessage) obj).DeleteFromStorage();
            }
        }
    }

    @Override
    public void resendMessage(LSMessage message) {
        // The old stored SDK copy is removed before a new TIMMessage is built and sent, so the
        // earlier copy is not kept next to the resent one.
        deleteStoredMessage(message);
        // Time and status are reset before dispatch because each send method copies the message
        // time into the new TIMMessage, so the resend carries the current time.
        message.setMessageTime(System.currentTimeMillis());
        message.setMessageStatus(ChatEnums.MessageStatus.SENDING);
        switch (message.getMessageType()) {
            case TXT:
                sendTextMessage(message);
                break;
            case AUDIO:
                sendAudioMessage(message);
                break;
            case IMAGE:
                sendImageMessage(message);
                break;
            case PATIENT:
                sendPatientMessage(message);
                break;
            case PATIENTSTUDY:
                sendPatientStudyMessage(message);
                break;
            // SYSTEM, UNKONW and any other type are not resent, though their stored copy is still
            // deleted and their time and status still change.
            default:
                break;
        }
    }

    @Override
    public void loadHistory(ChatType chatType, String sessionId, LSMessage lastMsg, int pageCount) {
        TIMConversation timConversation = TIMManager.getInstance()
                .getConversation(toTIMConversationType(chatType), sessionId);
        // The paging anchor is the TIMMessage held in lastMsg's tag; when lastMsg is null or has
        // no such tag, null is passed as the anchor.
        TIMMessage lastTimMsg = null;
        if (lastMsg != null) {
            if (lastMsg.getTag() != null) {
                if (lastMsg.getTag() instanceof TIMMessage) {
                    lastTimMsg = (TIMMessage) lastMsg.getTag();
                }
            }
        }
        // Nothing is returned here: getMessage hands the page to HistoryMessageCallback, created
        // with this manager and an empty list.
        ArrayList<TIMMessage> timMessages = new ArrayList<TIMMessage>();
        timConversation.getMessage(pageCount, lastTimMsg, new HistoryMessageCallback(this, timMessages));
    }

    /**
     * Converts one SDK message into the app's model, choosing the subclass from its first element.
     * It returns null for SYSTEM messages (they have no case) and for custom messages that the
     * patient builders reject, so callers must skip null.
     */
    LSMessage toLSMessage(TIMMessage timMessage) {
        LSMessage message = null;
        String sessionId = timMessage.getConversation().getPeer();
        MessageType messageType = getMessageType(timMessage);
        if (messageType != null) {
            switch (messageType) {
                case TXT: {

                    TIMTextElem __txElem = (TIMTextElem) timMessage.getElement(0);
                    // Text sent by the account "admin" becomes a received LSSystemMessage with
                    // SUCCESS status, whatever the SDK reports for its direction and status.
                    if ("admin".equals(timMessage.getSender())) {
                        LSSystemMessage systemMessage = new LSSystemMessage();
                        systemMessage.setCustomMessage(__txElem.getText());
                        systemMessage.setSessionId(sessionId).setMessageType(MessageType.SYSTEM)
                                .setChatType(getChatType(timMessage)).setChatDirect(ChatDirection.RECEIVE)
                                .setMessageStatus(MessageStatus.SUCCESS)
                                .setMessageTime(timMessage.timestamp() * 1000);
                        message = systemMessage;
                    } else {
                        // Ordinary text: direction and send status are taken from the SDK message.
                        message = createTextMessage(sessionId, getChatType(timMessage), __txElem.getText())
                                .setChatDirect(getChatDirect(timMessage)).setMessageStatus(toSendStatus(timMessage))
                                .setMessageTime(timMessage.timestamp() * 1000);
                    }
                }
                    break;
                case AUDIO: {

                    TIMSoundElem __txElem = (TIMSoundElem) timMessage.getElement(0);
                    LSTxAudioMessage audioMessage = new LSTxAudioMessage();
                    message = audioMessage.setChatDirect(getChatDirect(timMessage))
                            .setMessageStatus(toSendStatus(timMessage)).setMessageType(MessageType.AUDIO)
                            .setSessionId(sessionId).setChatType(getChatType(timMessage))
                            .setMessageTime(timMessage.timestamp() * 1000);
                    ((LSAudioMessage) message).setLength(__txElem.getDuration() * 1000)
                            .setLocalPath(__txElem.getPath());
                    // For messages from others, or with no local path, the path is derived from
                    // the unique id: id 42 gives the audio directory plus "42.amr", so each
                    // message maps to its own file.
                    if (TextUtils.isEmpty(__txElem.getPath()) || !timMessage.isSelf()) {
                        ((LSAudioMessage) message).setLocalPath(FileUtils.getAudioDir() + timMessage.getMsgUniqueId() + ".amr");
                    }

                }
                    break;
                case IMAGE:
                    TIMImageElem __txElem = (TIMImageElem) timMessage.getElement(0);
                    LSTxImageMessage imageMessage = new LSTxImageMessage();
                    message = imageMessage.setChatDirect(getChatDirect(timMessage)).
                            setMessageStatus(toSendStatus(timMessage)).setMessageType(MessageType.IMAGE)
                            .setSessionId(sessionId).setChatType(getChatType(timMessage))
                            .setMessageTime(timMessage.timestamp() * 1000);

                    ((LSImageMessage) message).setLocalPath(__txElem.getPath())
                            .setThumbPath(FileUtils.getThumbPath(timMessage.getMsgUniqueId() + ""));
                    // The image list is used only when it has at least two entries: entry 0 gives
                    // the remote URL, and entry 1 gives the thumbnail URL, width and height. With
                    // one entry or none, these fields are not set.
                    if (__txElem.getImageList() != null) {
                        if (__txElem.getImageList().size() > 1) {
                            ((LSImageMessage) message).setRemoteUrl(((TIMImage) __txElem.getImageList().get(0)).getUrl())
                                    .setThumbUrl(((TIMImage) __txElem.getImageList().get(1)).getUrl())
                                    .setWidth(((TIMImage) __txElem.getImageList().get(1)).getWidth())
                                    .setHeight(((TIMImage) __txElem.getImageList().get(1)).getHeight());
                        }
                    }
                    if (TextUtils.isEmpty(__txElem.getPath()) || !timMessage.isSelf()) {//只有接收到的消息，路径才是网络地址，拿不到
                        ((LSImageMessage) message).setLocalPath(FileUtils.getPicDir() + timMessage.getMsgUniqueId() + ".jpg");
                    }
                    break;
                case PATIENT:
                    message = buildPatientMessage(timMessage);
                    break;
                case PATIENTSTUDY:
                    message = buildPatientStudyMessage(timMessage);
                    break;
                // Unknown custom or element types still produce a visible placeholder message
                // rather than null.
                case UNKONW:
                    message = buildUnknownMessage(timMessage);
                    break;
                default:
                    break;
            }
            if (message != null) {
                message.setSender(timMessage.getSender());
                // The SDK message is kept in the tag so that read state, deletion and history
                // paging can reach it later.
                message.setTag(timMessage);
                // A SUCCESS message uses the SDK's unique id as text and any other status uses
                // getMsgId, so one message converted before and after it succeeds gets its id from
                // different sources.
                if (message.getMessageStatus() == MessageStatus.SUCCESS) {
                    message.setMsgId(timMessage.getMsgUniqueId() + "");
                } else {
                    message.setMsgId(timMessage.getMsgId());
                }
            }
        }
        return message;
    }

    /**
     * The session id is the conversation peer. The last message is the one entry from
     * getLastMsgs(1), converted with toLSMessage; it is not set when the SDK returns no message,
     * and it may be null when the conversion gives null.
     */
    private ChatSession toConversation(TIMConversation timConversation) {
        ChatSession session = new ChatSession();
        session.setChatType(toChatType(timConversation)).setSessionId(timConversation.getPeer());
        List<TIMMessage> timMessages = timConversation.getLastMsgs(1);
        if (timMessages != null && timMessages.size() > 0) {
            TIMMessage timMessage = timMessages.get(0);
            session.setLastMessage(toLSMessage(timMessage));
        }
        return session;
    }

    /**
     * Only C2C conversations map to P2P; Group and System conversations both map to TEAM.
     */
    private ChatType toChatType(TIMConversation conversation) {
        if (conversation.getType() == TIMConversationType.C2C) {
            return ChatType.P2P;
        } else {
            return ChatType.TEAM;
        }
    }

    /**
     * P2P maps to C2C and TEAM to Group; any other value, null included, falls back to System,
     * which toChatType would map back to TEAM.
     */
    private TIMConversationType toTIMConversationType(ChatType chatType) {
        TIMConversationType type = TIMConversationType.System;
        if (chatType == ChatType.P2P) {
            type = TIMConversationType.C2C;
        } else if (chatType == ChatType.TEAM) {
            type = TIMConversationType.Group;
        }
        return type;
    }

    /**
     * SendSucc, SendFail and Sending map one to one; every other SDK status becomes CREATED.
     */
    private MessageStatus toSendStatus(TIMMessage timMessage) {
        MessageStatus status = MessageStatus.CREATED;
        switch (timMessage.status()) {
            case SendSucc:
                status = MessageStatus.SUCCESS;
                break;
            case SendFail:
                status = MessageStatus.FAIL;
                break;
            case Sending:
                status = MessageStatus.SENDING;
                break;
            default:
                status = MessageStatus.CREATED;
                break;
        }
        return status;
    }

    private ChatType getChatType(TIMMessage timMessage) {
        return toChatType(timMessage.getConversation());
    }

    private ChatDirection getChatDirect(TIMMessage timMessage) {
        if (timMessage.isSelf()) {
            return ChatDirection.SEND;
        } else {
            return ChatDirection.RECEIVE;
        }
    }

    /**
     * Only the first element decides the type, and GroupSystem maps to SYSTEM; a message with no
     * elements, or with an element type not listed, is UNKONW.
     */
    private MessageType getMessageType(TIMMessage timMessage) {
        MessageType messageType = MessageType.UNKONW;
        if (timMessage.getElementCount() > 0) {
            TIMElem __timElem = timMessage.getElement(0);
            switch (__timElem.getType()) {
                case Text:
                    return MessageType.TXT;
                case Image:
                    return MessageType.IMAGE;
                case Sound:
                    return MessageType.AUDIO;
                case GroupSystem:
                    return MessageType.SYSTEM;
                case Custom:
                    return getCustomMessageType(timMessage);
                default:
                    break;
            }
        }
        return messageType;
    }

    /**
     * actionType 1 or 2 means a patient message and 3 a patient study message. Any other value,
     * unparsable JSON, a failed cast or a null bean ends as UNKONW, the last three through the
     * catch.
     */
    private MessageType getCustomMessageType(TIMMessage msg) {
        try {
            TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
            String json = new String(elem.getData(), Xml.Encoding.UTF_8.name());
            CustomMessageBean customMsg = JsonUtils.parseBean(json, com.calrovia.lsdoctor.manager.chat.bean.CustomMessageBean.class);
            switch (customMsg.actionType) {
                case 1:
                case 2:
                    return MessageType.PATIENT;
                case 3:
                    return MessageType.PATIENTSTUDY;
                default:
                    return MessageType.UNKONW;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MessageType.UNKONW;
    }

    /**
     * Parses the same custom JSON again, this time as PatientMessageBean, and returns null unless
     * actionType is 1 or 2 and parsing succeeds.
     */
    private LSMessage buildPatientMessage(TIMMessage timMessage) {
        try {
            TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
            String json = new String(elem.getData(), Xml.Encoding.UTF_8.name());
            PatientMessageBean patient = JsonUtils.parseBean(json, PatientMessageBean.class);
            switch (patient.actionType) {
                case 1:
                case 2:
                    LSPatientMessage message = new LSPatientMessage();
                    message.setChatDirect(getChatDirect(timMessage)).
                            setMessageStatus(toSendStatus(timMessage)).setMessageType(MessageType.PATIENT)
                            .setSessionId(timMessage.getConversation().getPeer()).setChatType(getChatType(timMessage))
                            .setMessageTime(timMessage.timestamp() * 1000);
                    message.setPatientMessage(patient);
                    return message;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Works like buildPatientMessage but accepts only actionType 3, and keeps the parsed
     * PatientStudyMessageBean.
     */
    private LSMessage buildPatientStudyMessage(TIMMessage timMessage) {
        try {
            TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
            String json = new String(elem.getData(), Xml.Encoding.UTF_8.name());
            PatientStudyMessageBean bean = JsonUtils.parseBean(json, PatientStudyMessageBean.class);
            switch (bean.actionType) {
                case 3:
                    LSPatientStudyMessage studyMessage = new LSPatientStudyMessage();
                    studyMessage.setChatDirect(getChatDirect(timMessage)).
                            setMessageStatus(toSendStatus(timMessage)).setMessageType(MessageType.PATIENTSTUDY)
                            .setSessionId(timMessage.getConversation().getPeer()).setChatType(getChatType(timMessage))
                            .setMessageTime(timMessage.timestamp() * 1000);
                    studyMessage.setMessage(bean);
                    return studyMessage;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The content is the localized unknown-type tip from the app's string resources, read through
     * the application context.
     */
    private LSMessage buildUnknownMessage(TIMMessage timMessage) {
        LSMessage message = new LSUnkonwMessage();
        message.setChatDirect(getChatDirect(timMessage)).
                setMessageStatus(toSendStatus(timMessage)).setMessageType(MessageType.UNKONW)
                .setSessionId(timMessage.getConversation().getPeer()).setChatType(getChatType(timMessage))
                .setContent(AppContext.getContext().getString(R.string.unkonw_message_type_tip))
                .setMessageTime(timMessage.timestamp() * 1000);
        return message;
    }

    /**
     * The tag is set before sendMessage is called, so it is already in place for
     * SendMessageCallback, which is given both the LSMessage and the TIMMessage.
     */
    public void sendTimMessage(TIMMessage msg, LSMessage message) {
        message.setTag(msg);
        TIMConversation conversation = TIMManager.getInstance().getConversation(toTIMConversationType(message.getChatType()), message.getSessionId());
        conversation.sendMessage(msg, new SendMessageCallback(this, message, msg));
    }
}
