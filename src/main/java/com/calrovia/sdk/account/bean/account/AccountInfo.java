/*
 * A serializable bean for the logged-in account that fastjson fills through its getters and
 * setters.
 */
package com.calrovia.sdk.account.bean.account;

import com.calrovia.sdk.account.fjson.IFastJsonSupportBase;

import java.io.Serializable;

/**
 * The logged-in account as the login answer gives it: the user id, the access token and when it
 * expires (ms), the user type, and the login type the app logged in with.
 */
public class AccountInfo implements IFastJsonSupportBase, Serializable {

	/**
	 * A fixed serialVersionUID keeps saved forms readable as long as the fields do not change.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;
	private String accessToken;
	/**
	 * An absolute time in milliseconds, per the class comment, not a duration.
	 */
	private long expireAt;
	private int userType;
	private int loginType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getExpireAt() {
		return expireAt;
	}

	public void setExpireAt(long expireAt) {
		this.expireAt = expireAt;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
}
