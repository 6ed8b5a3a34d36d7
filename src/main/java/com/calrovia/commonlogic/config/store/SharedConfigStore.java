/*
 * Implements ConfigStore by forwarding every call to the SharedPrefsStore singleton, passing any
 * given scope through unchanged.
 */
package com.calrovia.commonlogic.config.store;

import com.calrovia.commonlogic.config.ConfigStore;
import com.calrovia.foundation.storage.SharedPrefsStore;

/**
 * 采用Shared存储实现配置管理
 */
public class SharedConfigStore implements ConfigStore {

	/**
	 * The unscoped string methods all use the fixed "calrovia_v2_shared" scope.
	 */
	@Override
	public String getString(String key, String def) {
		return getStringInScope("calrovia_v2_shared", key, def);
	}

	@Override
	public String getStringInScope(String scope, String key, String def) {
		return SharedPrefsStore.getInstance().getString(scope, key, def);
	}

	@Override
	public boolean putString(String key, String val) {
		return putStringInScope("calrovia_v2_shared", key, val);
	}

	@Override
	public boolean putStringInScope(String scope, String key, String val) {
		return SharedPrefsStore.getInstance().putString(scope, key, val);
	}

	@Override
	public boolean putLong(String scope, String key, long val) {
		// Longs and scoped ints have no unscoped form here, so callers always name the scope.
		return SharedPrefsStore.getInstance().putLong(scope, key, val);
	}

	@Override
	public long getLongInScope(String scope, String key, long def) {
		return SharedPrefsStore.getInstance().getLong(scope, key, def);
	}

	@Override
	public boolean putInt(String scope, String key, int val) {		
		return SharedPrefsStore.getInstance().putInt(scope, key, val);
	}

	@Override
	public int getIntInScope(String scope, String key, int def) {
		return SharedPrefsStore.getInstance().getInt(scope, key, def);
	}

	@Override
	public int getInt(String key, int def) {
		// Unlike the unscoped string methods, this does not use the "calrovia_v2_shared" scope; it
		// calls SharedPrefsStore's two-argument getInt instead.
		return SharedPrefsStore.getInstance().getInt(key, def);
	}

	@Override
	public void clear(String scope) {
		// Clears a whole scope; clearing "calrovia_v2_shared" drops everything written through the
		// unscoped string methods, including the debug and mode values AppConfig reads.
		SharedPrefsStore.getInstance().clear(scope);
	}
	
	
}
