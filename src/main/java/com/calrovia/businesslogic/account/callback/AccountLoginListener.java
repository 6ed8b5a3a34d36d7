/*
 * Login callback: success delivers the saved AccountInfo, failure an error code and message.
 */
package com.calrovia.businesslogic.account.callback;

import com.calrovia.sdk.account.bean.account.AccountInfo;

public interface AccountLoginListener {
	
	public void onLoginSuccess(AccountInfo userInfo);
	public void onError(int errorCode, String msg);
	
}
