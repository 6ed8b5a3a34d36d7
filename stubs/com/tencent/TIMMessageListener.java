/*
 * Stand-in for the IM SDK's TIMMessageListener: new messages arrived (on the main thread).
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    /** Returns true to keep the messages from the listeners added after this one. */
    boolean onNewMessages(List<TIMMessage> messages);
}
