/*
 * Keeps the logged-in account in one shared AccountInfo instance and persists it under the
 * "ls_account_info_cache" preference scope. restore fills the instance from preferences. When no
 * user id is stored there, it reads a serialized file, account_info.dat, in the app's files
 * directory. save copies the given fields in, writes preferences and deletes that file, so after a
 * save only preferences hold the account. clear empties the instance, the scope and the file. Five
 * fields move together through copyFrom, resetFields, saveToPrefs and loadFromPrefs, and a new
 * cached field must be added to all four.
 */
package com.calrovia.businesslogic.account.cache;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.commonlogic.config.ConfigStore;
import com.calrovia.commonlogic.config.ConfigStoreHolder;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.sdk.account.bean.account.AccountInfo;
import com.calrovia.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class AccountCache {
    private static AccountCache instance = null;
    /**
     * Application context; while it is null, save and restore return without doing anything.
     */
    private Context context = null;
    /**
     * Created once in the constructor and only mutated afterwards, so a reference returned by
     * getAccountInfo keeps showing current values.
     */
    private AccountInfo accountInfo = null;
 
    public final static AccountCache getInstance() {
        if (instance == null) {
            synchronized (AccountCache.class) {
                if (instance == null)
                    instance = new AccountCache();
            }
        }
        return instance;
    }
 
    private AccountCache() {
    	context = ApplicationHolder.getApplication();
    	accountInfo = new AccountInfo();
    }

	public void save(AccountInfo info) {
		if (info == null || context == null) {
			return;
		}
		// Copies field by field instead of keeping info, so the instance callers already hold sees
		// the new values.
		copyFrom(info);
		saveToPrefs(accountInfo);

		//移除文件存储的账户信息
		deleteFromFile();

	}

	public void restore() {
		if (context == null) {
			return;
		}
		// Overwrites all five fields with stored values, using empty text and 0 for keys that are
		// missing.
		loadFromPrefs();

		//sp中没有账户信息时，读取文件存储的信息
		if (accountInfo == null || TextUtils.isEmpty(accountInfo.getUserId())) {
			AccountInfo tmpInfo = readFromFile();

			// readFromFile returns null when the file is missing or cannot be deserialized, which
			// leaves the values loaded from preferences.
			if (tmpInfo != null) {
				copyFrom(tmpInfo);
			}
		}
	}

	public void clear() {
		resetFields();
		clearPrefs();
		deleteFromFile();

	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	/**
	 * Returns null when there is no context; the try blocks in the callers catch the failure that
	 * follows.
	 */
	private File getCacheFile() {
		File fileCache = null;
		if (context != null) {
			try {
				File path = context.getFilesDir();
				fileCache = new File(path, "account_info.dat"); //dat 就是二进制文件
			} catch (Exception e) {
				Logger.log("SavePreference", "getCacheFile : " + e.getLocalizedMessage());
			}
		}
		return fileCache;
	}

	private void saveToPrefs(AccountInfo info) {
		ConfigStore store = ConfigStoreHolder.instance();
		store.putStringInScope("ls_account_info_cache", "pre_key_string_userid", info.getUserId());
		store.putStringInScope("ls_account_info_cache", "pre_key_string_accesstoken", info.getAccessToken());
		store.putLong("ls_account_info_cache", "pre_key_long_expireAt", info.getExpireAt());
		store.putInt("ls_account_info_cache", "pre_key_int_userType", info.getUserType());
		store.putInt("ls_account_info_cache", "pre_key_int_loginType", info.getLoginType());
	}

	private void loadFromPrefs() {
		ConfigStore store = ConfigStoreHolder.instance();
		String userId = store.getStringInScope("ls_account_info_cache", "pre_key_string_userid", "");
		String accessToken = store.getStringInScope("ls_account_info_cache", "pre_key_string_accesstoken", "");
		long expireAt = store.getLongInScope("ls_account_info_cache", "pre_key_long_expireAt", 0);
		int userType = store.getIntInScope("ls_account_info_cache", "pre_key_int_userType", 0);
		int loginType = store.getIntInScope("ls_account_info_cache", "pre_key_int_loginType", 0);

		accountInfo.setUserId(userId);
		accountInfo.setAccessToken(accessToken);
		accountInfo.setExpireAt(expireAt);
		accountInfo.setUserType(userType);
		accountInfo.setLoginType(loginType);
	}

	private void clearPrefs() {
		ConfigStore store = ConfigStoreHolder.instance();
		store.clear("ls_account_info_cache");
	}

	private AccountInfo readFromFile() {
		AccountInfo accountInfo = null;

		ObjectInputStream objIn = null;
		try {
			File fileCache = getCacheFile();
			// The file must hold a serialized AccountInfo; any failure, including a missing file,
			// is logged and yields null.
			objIn = new ObjectInputStream(new FileInputStream(fileCache));
			accountInfo = (AccountInfo) objIn.readObject();
		} catch (Exception e) {
			Logger.log("SavePreference", "readFromFile : " + e.getLocalizedMessage());
		} finally {
			if (objIn != null) {
				try {
					objIn.close();
				} catch (Exception e) {
				}
			}
		}
		return accountInfo;
	}

	private void deleteFromFile() {
		try {
			File fileCache = getCacheFile();
			// Deleting a file that does not exist just returns false, so calling this on every
			// save and clear causes no error.
			fileCache.delete();
		} catch (Exception e) {
			Logger.log("", "deleteFromFile : " + e.getLocalizedMessage());
		}
	}

    /**
     * Null input is ignored and leaves the current values unchanged.
     */
    private void copyFrom(AccountInfo info) {
        if (info != null) {
            accountInfo.setUserId(info.getUserId());
            accountInfo.setUserType(info.getUserType());
            accountInfo.setExpireAt(info.getExpireAt());
            accountInfo.setLoginType(info.getLoginType());
            accountInfo.setAccessToken(info.getAccessToken());
        }
    }
    
    /**
     * Sets the same empty text and zero values that loadFromPrefs uses as defaults, so haslogin
     * reads false afterwards.
     */
    private void resetFields() {
    	accountInfo.setUserId("");
    	accountInfo.setUserType(0);
    	accountInfo.setExpireAt(0);
    	accountInfo.setLoginType(0);
    	accountInfo.setAccessToken("");
    }
}
