/*
 * Stand-in for the IM SDK's TIMConversation: the messages with one peer (a user for C2C, a group
 * id for Group) as this device holds them, mirrored from the stand-in relay (see TIMManager).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    /** Oldest first; guarded by the TIMManager instance. */
    final List<TIMMessage> messages = new ArrayList<TIMMessage>();
    /** The relay sequence number the conversation was read up to. */
    long readSeq;
    /** Deleted from the conversation list, until a message comes in or goes out. */
    boolean hidden;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public String getIdentifer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Sends through the relay; the callback gets the message with its relay id, or an error. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /**
     * The count messages before last (the newest when last is null), newest first, handed to the
     * callback on the main thread.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> page = new ArrayList<TIMMessage>();
        synchronized (TIMManager.getInstance()) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        TIMRelay.succeed(callback, page);
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> last = new ArrayList<TIMMessage>();
        synchronized (TIMManager.getInstance()) {
            for (int i = messages.size() - 1; i >= 0 && last.size() < count; i--) {
                last.add(messages.get(i));
            }
        }
        return last;
    }

    /** Others' messages after the read mark. */
    public long getUnreadMessageNum() {
        long unread = 0;
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage message : messages) {
                if (!message.isSelf() && message.seq() > readSeq) {
                    unread++;
                }
            }
        }
        return unread;
    }

    /** Marks every message read, here and on the relay. */
    public void setReadMessage() {
        TIMManager.getInstance().markRead(this);
    }

    long lastSeq() {
        long last = 0;
        for (TIMMessage message : messages) {
            last = Math.max(last, message.seq());
        }
        return last;
    }
}
