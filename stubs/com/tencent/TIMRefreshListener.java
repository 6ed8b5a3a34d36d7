/*
 * Stand-in for the IM SDK's TIMRefreshListener: the conversations were loaded from the relay
 * after a login.
 */
package com.tencent;

import java.util.List;

public interface TIMRefreshListener {

    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
