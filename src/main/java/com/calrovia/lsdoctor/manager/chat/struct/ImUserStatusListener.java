/*
 * Reacts to SDK account events. A forced offline logs the app account out, and an expired
 * signature refreshes the IM account and logs in again.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.tencent.TIMUserStatusListener;

class ImUserStatusListener implements TIMUserStatusListener {

    final TencentChatManager manager;

    ImUserStatusListener(TencentChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onForceOffline() {
        //被踢下线时回调
        LogHelper.logImMessage("im onForceOffline 被踢下线时回调");
        AccountManager.getManager().imForceLogout();
    }

    @Override
    public void onUserSigExpired() {
        //票据过期时回调
        LogHelper.logImMessage("im onUserSigExpired 票据过期时回调");
        // If the app account is logged out, the expired signature is left alone.
        if (AccountManager.getManager().isLogin()) {
            ChatManager.getManager().refreshIMAccount(new RefreshAccountCallback(this));
        }
    }
}
