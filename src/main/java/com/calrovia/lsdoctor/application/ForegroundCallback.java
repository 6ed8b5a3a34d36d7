/*
 * Reacts to foreground and background switches reported by CheckUtils. Going to the foreground
 * opens the push WebSocket only when a user is logged in. Going to the background always closes
 * it.
 */
package com.calrovia.lsdoctor.application;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.ui.util.CheckUtils;

final class ForegroundCallback implements CheckUtils.Listener {

    @Override
    public void onBecameForeground() {
        LogHelper.logDefaultInfo("onBecameForeground");

        if (AccountManager.getManager().isLogin()) {
            PushManager.getManager().initWebSocket();
        }
    }

    @Override
    public void onBecameBackground() {
        LogHelper.logDefaultInfo("onBecameBackground");
        PushManager.getManager().closeWebSocket();
    }

}
