/*
 * Fills PushManager's in-memory record of received push messages from the message store. run loads
 * every stored PushMessageEntry, then, while holding the lock on mHasReceivePushMsgIds, adds each
 * message id to that collection and maps it to the entry's row id in mHasReceivePushMsgMap.
 */
package com.calrovia.lsdoctor.manager.push;

import com.calrovia.lsdoctor.database.entity.PushMessageEntry;
import com.calrovia.lsdoctor.database.helper.PushMessageEntityHelper;
import com.calrovia.lsdoctor.log.LogHelper;

import java.util.List;

/**
 * 推送消息加载任务
 */
class PushLoadTask implements Runnable {

    final PushManager pushManager;

    PushLoadTask(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void run() {
        List<PushMessageEntry> hasReceiveMsg = PushMessageEntityHelper.getInstance().loadAllPushMessages();
        //加入缓存
        synchronized (pushManager.mHasReceivePushMsgIds) {
            // A null or empty result only logs, and null entries inside the list are skipped, so
            // neither collection changes for them.
            if (hasReceiveMsg != null && !hasReceiveMsg.isEmpty()) {
                LogHelper.logError("lspush", "PushManager() hasReceivePushMsgIds" + " size : " + hasReceiveMsg.size());
                for (PushMessageEntry msg : hasReceiveMsg) {
                    if (msg != null) {
                        pushManager.mHasReceivePushMsgIds.add(msg.getMsgId());
                        pushManager.mHasReceivePushMsgMap.put(msg.getMsgId(), msg.getId());
                    }
                }
            } else {
                LogHelper.logError("lspush", "PushManager() hasReceivePushMsgIds null or empty");
            }
        }
    }
}
