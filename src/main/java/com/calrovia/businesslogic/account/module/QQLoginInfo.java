/*
 * QQ login data: an open id, an open access token and an expiry time, with the open account type
 * fixed at 2.
 */
package com.calrovia.businesslogic.account.module;

public class QQLoginInfo extends ThirdBaseLoginInfo {
    /**
     * Stays 0 until setExpireTime is called, and QQLoginRequest sends it as it is.
     */
    private long expireTime;
    private String openAccessToken = null;
    private String openId = null;

    public QQLoginInfo() {
        super(2);
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenAccessToken() {
        return this.openAccessToken;
    }

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
