/*
 * Google login request with login type 3. Its body adds openAccountType, appId and code from a
 * GoogleLoginInfo after the shared client fields.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.GoogleLoginInfo;

public class GoogleLoginRequest extends BaseLoginRequest {
    @Override
    public int getLoginType() {
        return 3;
    }

    public GoogleLoginRequest(GoogleLoginInfo loginInfo) {
        super(loginInfo);
    }

    @Override
    protected String requestName() {
        // Returns the simple class name, here "GoogleLoginRequest".
        return getClass().getSimpleName();
    }

    @Override
    protected void addPostBodyParams() {
        // Called first, so clientId, appType and roleType come before the Google fields.
        super.addPostBodyParams();
        if (this.mLoginInfo != null && (this.mLoginInfo instanceof GoogleLoginInfo)) {
            GoogleLoginInfo loginInfo = (GoogleLoginInfo) this.mLoginInfo;
            addValue(KEY_OPENACCOUNTTYPE, loginInfo.getOpenAccountType());
            addValue("appId", loginInfo.getAppId());
            addValue("code", loginInfo.getCode());
        }
    }
}
