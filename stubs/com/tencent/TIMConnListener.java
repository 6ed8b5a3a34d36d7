/*
 * Stand-in for the IM SDK's TIMConnListener: the link to the IM relay (see TIMManager) came up
 * or went down.
 */
package com.tencent;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
