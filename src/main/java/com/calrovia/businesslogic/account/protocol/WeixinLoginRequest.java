package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.WeixinLoginInfo;

public class WeixinLoginRequest extends BaseLoginRequest {
    @Override
    public int getLoginType() {
        // This returns 3, the value of ACCOUNT_TYPE_GOOGLE, while the info's openAccountType is 1.
        return 3;
    }

    public WeixinLoginRequest(WeixinLoginInfo loginInfo) {
        super(loginInfo);
    }

    @Override
    protected String requestName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void addPostBodyParams() {
        super.addPostBodyParams();
        // Info of any other type adds only the shared clientId, appType and roleType.
        if (this.mLoginInfo != null && (this.mLoginInfo instanceof WeixinLoginInfo)) {
            WeixinLoginInfo loginInfo = (WeixinLoginInfo) this.mLoginInfo;
            addValue(KEY_OPENACCOUNTTYPE, loginInfo.getOpenAccountType());
            addValue("appId", loginInfo.getAppId());
            addValue("code", loginInfo.getCode());
        }
    }
}
