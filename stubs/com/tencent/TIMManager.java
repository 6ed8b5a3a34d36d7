/*
 * Stand-in for the IM SDK's TIMManager (the real SDK is native code and a cloud service). Messages
 * are relayed through the stand-in backend server's IM area (com.calrovia.standin.server.ImArea),
 * found at the app's own REST base address, ProtocolConfig.getUrlDomain(). Login opens a session
 * there and loads the user's conversations; a long poll then brings each new message, which goes
 * to the message listeners on the main thread. Log level and crash reports change nothing.
 */
package com.tencent;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.commonlogic.config.ProtocolConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<TIMMessageListener>();
    private volatile TIMConnListener connectionListener;
    private volatile TIMUserStatusListener userStatusListener;
    private volatile TIMRefreshListener refreshListener;
    /** Kept, never called: the stand-in has no offline push. */
    private volatile TIMOfflinePushListener offlinePushListener;

    /** The login session, null when logged out; the state below is guarded by this instance. */
    private volatile TIMRelay relay;
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<String, TIMConversation>();
    private long lastSeq;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK afresh: ends a session left from before and drops the message listeners
     * added before it (the other listeners are set before init).
     */
    public void init(Context context) {
        messageListeners.clear();
        synchronized (this) {
            endSession();
        }
    }

    public void setLogLevel(TIMLogLevel level) {
    }

    public void disableCrashReport() {
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /**
     * Logs the user in on the relay with the signature (the relay checks it against the account
     * it knows under that identifier), loads the conversations, then starts listening.
     */
    public void login(final int appId, final TIMUser user, final String sig, final TIMCallBack callback) {
        final String base = ProtocolConfig.getUrlDomain();
        TIMRelay.run(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (TIMManager.this) {
                        // a login replaces the session there was; its poll ends quietly
                        endSession();
                    }
                    if (base == null || base.isEmpty()) {
                        throw new TIMRelay.Failure(TIMRelay.ERR_IO, "no server address is set");
                    }
                    JSONObject body = new JSONObject();
                    body.put("identifier", user.getIdentifier());
                    body.put("sig", sig);
                    body.put("appId", appId);
                    body.put("appIdAt3rd", user.getAppIdAt3rd());
                    body.put("accountType", user.getAccountType());
                    JSONObject login = TIMRelay.request(base, "/im_sdk/login", body, 30000);
                    TIMRelay session = new TIMRelay(base, login.getString("session"), user.getIdentifier());
                    JSONObject state = session.call("/im_sdk/sync", new JSONObject(), 30000);
                    final List<TIMConversation> list;
                    synchronized (TIMManager.this) {
                        relay = session;
                        load(state);
                        list = getConversionList();
                    }
                    startListening(session);
                    TIMRelay.succeed(callback);
                    TIMRelay.onMain(new Runnable() {
                        @Override
                        public void run() {
                            if (connectionListener != null) {
                                connectionListener.onConnected();
                            }
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                                refreshListener.onRefreshConversation(list);
                            }
                        }
                    });
                } catch (TIMRelay.Failure failure) {
                    TIMRelay.fail(callback, failure);
                }
            }
        });
    }

    /** Ends the session here and on the relay. */
    public void logout(final TIMCallBack callback) {
        final TIMRelay session;
        synchronized (this) {
            session = relay;
            endSession();
        }
        if (session == null) {
            TIMRelay.succeed(callback);
            return;
        }
        TIMRelay.run(new Runnable() {
            @Override
            public void run() {
                try {
                    session.call("/im_sdk/logout", new JSONObject(), 30000);
                    TIMRelay.succeed(callback);
                } catch (TIMRelay.Failure failure) {
                    TIMRelay.fail(callback, failure);
                }
            }
        });
    }

    /** The identifier of the logged-in user, or null. */
    public String getLoginUser() {
        TIMRelay session = relay;
        return session == null ? null : session.identifier;
    }

    /** The conversations that hold messages and were not deleted. */
    public synchronized List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<TIMConversation>();
        for (TIMConversation conversation : conversations.values()) {
            if (!conversation.hidden && !conversation.messages.isEmpty()) {
                list.add(conversation);
            }
        }
        return list;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Takes the conversation off the list; its messages stay. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return delete(type, peer, false);
    }

    /** Takes the conversation off the list and deletes its messages on this device. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return delete(type, peer, true);
    }

    private boolean delete(TIMConversationType type, String peer, boolean withMessages) {
        TIMRelay session;
        synchronized (this) {
            TIMConversation conversation = conversations.get(type + "/" + peer);
            if (conversation == null) {
                return false;
            }
            conversation.hidden = true;
            if (withMessages) {
                conversation.messages.clear();
            }
            session = relay;
        }
        if (session != null) {
            JSONObject body = new JSONObject();
            body.put("type", type.name());
            body.put("peer", peer);
            body.put("withMessages", withMessages);
            callQuietly(session, "/im_sdk/conversation/delete", body);
        }
        return true;
    }

    void markRead(TIMConversation conversation) {
        TIMRelay session;
        long seq;
        synchronized (this) {
            seq = conversation.lastSeq();
            conversation.readSeq = Math.max(conversation.readSeq, seq);
            session = relay;
        }
        if (session != null) {
            JSONObject body = new JSONObject();
            body.put("type", conversation.getType().name());
            body.put("peer", conversation.getPeer());
            body.put("seq", seq);
            callQuietly(session, "/im_sdk/read", body);
        }
    }

    /** A call whose answer nobody waits for: what this device did is kept either way. */
    private static void callQuietly(final TIMRelay session, final String path, final JSONObject body) {
        TIMRelay.run(new Runnable() {
            @Override
            public void run() {
                try {
                    session.call(path, body, 30000);
                } catch (TIMRelay.Failure ignored) {
                    // kept on this device only
                }
            }
        });
    }

    void send(final TIMConversation conversation, final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        final TIMRelay session;
        synchronized (this) {
            session = relay;
            if (session != null) {
                message.prepareSend(conversation, session.identifier);
                conversation.messages.add(message);
                conversation.hidden = false;
            }
        }
        if (session == null) {
            message.status = TIMMessageStatus.SendFail;
            TIMRelay.fail(callback, new TIMRelay.Failure(TIMRelay.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        TIMRelay.run(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("type", conversation.getType().name());
                    body.put("peer", conversation.getPeer());
                    body.put("msgId", message.getMsgId());
                    try {
                        body.put("msgBody", message.toBody());
                    } catch (IOException e) {
                        throw new TIMRelay.Failure(TIMRelay.ERR_IO, String.valueOf(e));
                    }
                    JSONObject record = session.call("/im_sdk/send", body, 30000);
                    synchronized (TIMManager.this) {
                        message.apply(record);
                    }
                    TIMRelay.succeed(callback, message);
                } catch (TIMRelay.Failure failure) {
                    message.status = TIMMessageStatus.SendFail;
                    TIMRelay.fail(callback, failure);
                }
            }
        });
    }

    /** Ends the current session on this device (the caller holds this instance). */
    private void endSession() {
        relay = null;
        conversations.clear();
        lastSeq = 0;
    }

    /** Loads what the relay holds for the user: conversation marks and messages. */
    private void load(JSONObject state) {
        JSONArray marks = state.getJSONArray("conversations");
        for (int i = 0; marks != null && i < marks.size(); i++) {
            JSONObject mark = marks.getJSONObject(i);
            TIMConversation conversation = getConversation(TIMConversationType.valueOf(mark.getString("type")), mark.getString("peer"));
            conversation.readSeq = mark.getLongValue("readSeq");
        }
        take(state);
        for (int i = 0; marks != null && i < marks.size(); i++) {
            JSONObject mark = marks.getJSONObject(i);
            TIMConversation conversation = getConversation(TIMConversationType.valueOf(mark.getString("type")), mark.getString("peer"));
            conversation.hidden = conversation.lastSeq() <= mark.getLongValue("hiddenSeq");
        }
    }

    /**
     * Adds the relay's records that are new here; returns them. One's own message sent from this
     * device is matched by its msgId and only updated.
     */
    private List<TIMMessage> take(JSONObject batch) {
        List<TIMMessage> fresh = new ArrayList<TIMMessage>();
        String me = relay.identifier;
        JSONArray records = batch.getJSONArray("messages");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            TIMConversationType type = TIMConversationType.valueOf(record.getString("type"));
            String peer = type == TIMConversationType.Group ? record.getString("groupId")
                    : me.equals(record.getString("fromAccount")) ? record.getString("toAccount") : record.getString("fromAccount");
            TIMConversation conversation = getConversation(type, peer);
            TIMMessage known = null;
            for (TIMMessage message : conversation.messages) {
                if (message.getMsgUniqueId() == record.getLongValue("id")
                        || (message.getMsgUniqueId() == 0 && message.getMsgId().equals(record.getString("msgId")))) {
                    known = message;
                }
            }
            if (known != null) {
                known.apply(record);
            } else {
                TIMMessage message = TIMMessage.fromRecord(record, conversation);
                conversation.messages.add(message);
                conversation.hidden = false;
                fresh.add(message);
            }
        }
        lastSeq = Math.max(lastSeq, batch.getLongValue("lastSeq"));
        return fresh;
    }

    /**
     * The long poll of one session: runs until the session ends here or on the relay, and reports
     * connection changes only while its session is the current one.
     */
    private void startListening(final TIMRelay session) {
        Thread listener = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = true;
                while (relay == session) {
                    try {
                        JSONObject body = new JSONObject();
                        long after;
                        synchronized (TIMManager.this) {
                            after = lastSeq;
                        }
                        body.put("after", after);
                        body.put("wait", TIMRelay.POLL_WAIT_S);
                        JSONObject batch = session.call("/im_sdk/poll", body, (TIMRelay.POLL_WAIT_S + 15) * 1000);
                        if (!connected && relay == session) {
                            connected = true;
                            onConnection(true, 0, null);
                        }
                        List<TIMMessage> fresh;
                        synchronized (TIMManager.this) {
                            if (relay != session) {
                                return;
                            }
                            fresh = take(batch);
                        }
                        if (!fresh.isEmpty()) {
                            deliver(fresh);
                        }
                    } catch (TIMRelay.Failure failure) {
                        if (failure.code == TIMRelay.ERR_NOT_LOGGED_IN || failure.code == TIMRelay.ERR_SIG_EXPIRED
                                || failure.code == com.tencent.imcore.ERROR_CODE.ERR_LOGIN_KICKED_OFF_BY_OTHER.swigValue()) {
                            signedOut(session, failure.code);
                            return;
                        }
                        if (connected && relay == session) {
                            connected = false;
                            onConnection(false, failure.code, failure.getMessage());
                        }
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        }, "im-relay-listener");
        listener.setDaemon(true);
        listener.start();
    }

    private void onConnection(final boolean up, final int code, final String desc) {
        TIMRelay.onMain(new Runnable() {
            @Override
            public void run() {
                TIMConnListener listener = connectionListener;
                if (listener != null && up) {
                    listener.onConnected();
                } else if (listener != null) {
                    listener.onDisconnected(code, desc);
                }
            }
        });
    }

    /** The relay ended the session: the user logged in elsewhere, or the signature is no longer good. */
    private void signedOut(TIMRelay session, final int code) {
        synchronized (this) {
            if (relay != session) {
                return;
            }
            endSession();
        }
        TIMRelay.onMain(new Runnable() {
            @Override
            public void run() {
                TIMUserStatusListener listener = userStatusListener;
                if (listener == null) {
                    return;
                }
                if (code == com.tencent.imcore.ERROR_CODE.ERR_LOGIN_KICKED_OFF_BY_OTHER.swigValue()) {
                    listener.onForceOffline();
                } else {
                    listener.onUserSigExpired();
                }
            }
        });
    }

    /** Hands new messages to each listener in turn (a list of its own each) until one keeps them. */
    private void deliver(final List<TIMMessage> fresh) {
        TIMRelay.onMain(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(new ArrayList<TIMMessage>(fresh))) {
                        break;
                    }
                }
            }
        });
    }
}
