/*
 * Forwards SDK connection events to the chat service's status listener, logging each together with
 * the current login state; a Wi-Fi authentication prompt is only logged.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.log.LogHelper;
import com.tencent.TIMConnListener;

class ImConnectionListener implements TIMConnListener {

    final TencentChatManager manager;

    ImConnectionListener(TencentChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        LogHelper.logImMessage("im connection online,isLogin:" + manager.isIMLogin());
        // The listener may be unset, in which case the event is only logged.
        if (manager.getStatusListener() != null) {
            manager.getStatusListener().onCompleted();
        }
    }

    @Override
    public void onDisconnected(int err, String s) {
        LogHelper.logImMessage("im connection offline,errorCode:" + err + ",msg:" + s + ",isLogin:" + manager.isIMLogin());
        if (manager.getStatusListener() != null) {
            // The SDK error code is passed on, while the description is only logged.
            manager.getStatusListener().onFailed(err);
        }
    }

    @Override
    public void onWifiNeedAuth(String name) {
        LogHelper.logImMessage("TIMConnListener onWifiNeedAuth msg:" + name);
    }

}
