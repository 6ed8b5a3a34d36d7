/*
 * Holds a login token record as plain get/set properties with no checks: access token, login id,
 * user type, app type and an expiry value. The int and long fields stay 0 and the strings stay
 * null until they are set.
 */
package com.calrovia.businesslogic.account.module;

import com.calrovia.sdk.account.fjson.IFastJsonSupportBase;

public class TokenCookieItem implements IFastJsonSupportBase {
    private String accessToken = null;
    private int appType;
    /**
     * No conversion or range check is applied, so the getter returns exactly the number last given
     * to the setter.
     */
    private long expireAt;
    private String loginId = null;
    private int userType;

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public long getExpireAt() {
        return this.expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getLoginId() {
        return this.loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
