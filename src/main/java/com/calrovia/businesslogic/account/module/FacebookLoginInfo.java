/*
 * Facebook login data: an appId and code pair, with the open account type fixed at 4 by the
 * constructor to match ACCOUNT_TYPE_FACEBOOK.
 */
package com.calrovia.businesslogic.account.module;

public class FacebookLoginInfo extends ThirdBaseLoginInfo {
    private String appId = null;
    private String code = null;

    public FacebookLoginInfo() {
        super(4);
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
