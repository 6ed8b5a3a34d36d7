/*
 * Forwards proximity sensor changes to ChatActivity: near calls onNear to darken and lock the
 * screen, and far calls onFar to restore it.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.ProximitySensorController;

/**
 * 距离感应回调
 */
class ChatProximityListener implements ProximitySensorController.ProximityListener {

    final ChatActivity activity;

    ChatProximityListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProximityChanged(boolean isNear) {
        if (isNear) { // 近
            activity.onNear();
        } else { // 远
            activity.onFar();
        }
    }
}
