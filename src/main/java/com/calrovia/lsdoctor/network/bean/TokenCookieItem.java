/*
 * Holds token session fields as a fastjson-serializable bean; accessToken and loginId start null
 * until set, while expireAt, appType and userType default to zero.
 */
package com.calrovia.lsdoctor.network.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * TOKEN Cookie实体
 *
 */
public class TokenCookieItem implements JsonSerializable {
	private String accessToken = null;
	private String loginId = null;
	/**
	 * Zero means unset; nothing here compares it with the current time.
	 */
	private long expireAt;
	private int appType;
	private int userType;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public long getExpireAt() {
		return expireAt;
	}

	public void setExpireAt(long expireAt) {
		this.expireAt = expireAt;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
