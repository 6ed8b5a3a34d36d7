/*
 * Facebook login request with login type 4. Its body carries the shared client fields, then
 * openAccountType, appId and code from a FacebookLoginInfo.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.FacebookLoginInfo;

public class FacebookLoginRequest extends BaseLoginRequest {
    @Override
    public int getLoginType() {
        return 4;
    }

    public FacebookLoginRequest(FacebookLoginInfo loginInfo) {
        super(loginInfo);
    }

    @Override
    protected String requestName() {
        // Returns the simple class name, here "FacebookLoginRequest".
        return getClass().getSimpleName();
    }

    @Override
    protected void addPostBodyParams() {
        // Called first, so clientId, appType and roleType come before the Facebook fields.
        super.addPostBodyParams();
        if (this.mLoginInfo != null && (this.mLoginInfo instanceof FacebookLoginInfo)) {
            FacebookLoginInfo loginInfo = (FacebookLoginInfo) this.mLoginInfo;
            addValue(KEY_OPENACCOUNTTYPE, loginInfo.getOpenAccountType());
            addValue("appId", loginInfo.getAppId());
            addValue("code", loginInfo.getCode());
        }
    }
}
