/*
 * Google login data holding an appId and code; the constructor sets open account type 3, the same
 * value as ACCOUNT_TYPE_GOOGLE.
 */
package com.calrovia.businesslogic.account.module;

public class GoogleLoginInfo extends ThirdBaseLoginInfo {
    private String appId = null;
    private String code = null;

    public GoogleLoginInfo() {
        super(3);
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
