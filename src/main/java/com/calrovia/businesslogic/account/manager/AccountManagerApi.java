/*
 * Account operations offered through LSAccountManager.getInstance: the LS login and logout
 * requests, access to the cached AccountInfo, and the user id as a long, which is 0 when absent or
 * not numeric.
 */
package com.calrovia.businesslogic.account.manager;

import com.calrovia.businesslogic.account.callback.AccountErrorListener;
import com.calrovia.businesslogic.account.callback.AccountLoginListener;
import com.calrovia.businesslogic.account.module.LSLoginInfo;
import com.calrovia.sdk.account.bean.account.AccountInfo;

public interface AccountManagerApi {
    

    public void requestLSlogin(LSLoginInfo requestLSLoginInfo, AccountLoginListener loginListener);
    public void logOut(AccountErrorListener logOutListener);

	public AccountInfo getAccountInfo();
	public void saveAccountInfo(AccountInfo accountInfo);
	public void clearAccountInfo();

	public long getUserIdWithLong();



}
