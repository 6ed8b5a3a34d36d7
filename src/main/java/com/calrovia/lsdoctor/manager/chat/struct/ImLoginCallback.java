/*
 * Handles the result of an IM login, telling the caller first. After that, a kicked-off error
 * forces an app logout, and codes 70052 or 70001 start a signature refresh followed by a fresh
 * login. The number of refreshes is capped by a counter on the manager.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.tencent.TIMCallBack;
import com.tencent.imcore.ERROR_CODE;

class ImLoginCallback implements TIMCallBack {

    final TencentChatManager manager;

    final ImOperationCallback callback;

    ImLoginCallback(TencentChatManager manager, ImOperationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String desc) {

        if (callback != null) {
            callback.onError(code, desc);
        }

        // This check runs after the caller is notified, so the caller sees the error before the
        // forced logout.
        if (code == ERROR_CODE.ERR_LOGIN_KICKED_OFF_BY_OTHER.swigValue()) {
            LogHelper.logImMessage("im login ERR_LOGIN_KICKED_OFF_BY_OTHER");
            AccountManager.getManager().imForceLogout();
            return;
        }

        if (code == 70052 || code == 70001) {
            LogHelper.logImMessage("im login 票据被踢失败,刷新票据");
            // pendingCount lives on the manager, so it is shared across login attempts, and this
            // class only increments it; counts 1 to 10 trigger a refresh, and the 11th such error
            // stops.
            manager.pendingCount++;
            if (manager.pendingCount > 10) {
                LogHelper.logImMessage("im login 票据被踢失败,超过10次，停止刷新票据");
                return;
            }
            ChatManager.getManager().refreshIMAccount(new LoginRetryCallback(this));
            return;
        }
    }

    @Override
    public void onSuccess() {
        LogHelper.logImMessage("im login onSuccess");

        if (callback != null) {
            callback.onSuccess();
        }
    }
}
