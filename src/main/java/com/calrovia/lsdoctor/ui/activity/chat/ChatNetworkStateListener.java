package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.ProximitySensorController;

/**
 * 距离感应回调
 */
class ChatNetworkStateListener implements ProximitySensorController.ProximityListener {

    /**
     * Despite its name this listens to the proximity sensor and forwards near or far to the chat
     * screen.
     */
    final ChatActivity activity;

    ChatNetworkStateListener(ChatActivity activity) {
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
