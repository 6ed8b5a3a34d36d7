/*
 * WeChat login request. Its body adds openAccountType, appId and code from a WeixinLoginInfo after
 * the shared clientId, appType and roleType.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.WeixinLoginInfo;

public class WeixinLoginRequest extends BaseLoginRequest {
    @Override
    public int getLoginType() {
        // This returns 1, matching the info's openAccountType for WeChat.
        return 1;
    }

    public WeixinLoginRequest(WeixinLoginInfo loginInfo) {
        super(loginInfo);
    }

    @Override
    protected String requestName() {
        // Returns the simple class name, here "WeixinLoginRequest".
        return getClass().getSimpleName();
    }

    @Override
    protected void addPostBodyParams() {
        // Called first, so the shared client fields come before the WeChat fields; the
        // openAccountType sent is 1 unless it was changed through the setter.
        super.addPostBodyParams();
        if (this.mLoginInfo != null && (this.mLoginInfo instanceof WeixinLoginInfo)) {
            WeixinLoginInfo loginInfo = (WeixinLoginInfo) this.mLoginInfo;
            addValue(KEY_OPENACCOUNTTYPE, loginInfo.getOpenAccountType());
            addValue("appId", loginInfo.getAppId());
            addValue("code", loginInfo.getCode());
        }
    }
}
