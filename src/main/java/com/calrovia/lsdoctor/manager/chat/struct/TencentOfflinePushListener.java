/*
 * Logs each offline push notification that the Tencent IM SDK delivers;
 * TencentChatManager.initChat registers it before SDK init and passes itself in.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.log.LogHelper;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;

/**
 * 离线推送监听器
 */
class TencentOfflinePushListener implements TIMOfflinePushListener {
    final TencentChatManager chatManager;

    TencentOfflinePushListener(TencentChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void handleNotification(TIMOfflinePushNotification notification) {
        LogHelper.logImMessage("im setOfflinePushListener");
        if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
            //消息被设置为需要提醒

        }
    }
}
