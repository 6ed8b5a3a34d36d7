/*
 * Lazily created singleton wrapping SharedPreferences: every read and write opens the named
 * preferences file in private mode through the Application from ApplicationHolder, and overloads
 * without a config name use the file "default". Without an Application, reads return the given
 * default, writes return false and clear does nothing.
 */
package com.calrovia.foundation.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrovia.foundation.ApplicationHolder;

/**
 * 封装SharedPrefs的接口
 */
public class SharedPrefsStore {

	private static SharedPrefsStore instance = null;

	/**
	 * 获取本类的单例
	 */
	public synchronized static SharedPrefsStore getInstance() {
		if(instance == null) {
			instance = new SharedPrefsStore();
		}
		return instance;
	}
	/**
	 * Protected, so outside this package only subclasses can construct it.
	 */
	protected SharedPrefsStore() {}

	/**
	 * 从默认config中获取数据
	 */
	public String getString(String key,String defaultValue) {
		return getString("default",key,defaultValue);
	}

	/**
	 * A value of another type stored under the key makes SharedPreferences.getString throw
	 * ClassCastException instead of returning the default.
	 */
	public String getString(String configName,String key,String defaultValue) {
		String value = defaultValue;
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			value = preference.getString(key,defaultValue);
		}
		return value;
	}

	public boolean putString(String key,String value) {
		return putString("default",key,value);
	}

	public boolean putString(String configName,String key,String value) {
		boolean result = false;
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			// commit() writes synchronously and returns whether the write reached storage, which
			// becomes the boolean result.
			result = preference.edit().putString(key,value).commit();
		}
		return result;
	}

	public boolean putLong(String key,long value) {
		return putLong("default",key,value);
	}
	
	public boolean putLong(String configName,String key,long value) {
		boolean result = false;
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			result = preference.edit().putLong(key,value).commit();
		}
		return result;
	}

	public long getLong(String key,long defaultValue) {
		return getLong("default",key,defaultValue);
	}

	/**
	 * E.g. getLong("ts", -1) returns -1 until putLong("ts", ...) has committed to the "default"
	 * file.
	 */
	public long getLong(String configName,String key,long defaultValue) {
		long value = defaultValue;
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			value = preference.getLong(key,defaultValue);
		}
		return value;
	}
	public boolean putInt(String configName,String key,int value) {
		boolean result = false;
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			result = preference.edit().putInt(key,value).commit();
		}
		return result;
	}
	public int getInt(String key,int defaultValue) {
		return getInt("default",key,defaultValue);
	}
	/**
	 * As with the other getters, a value of another type under the key throws ClassCastException
	 * rather than returning the default.
	 */
	public int getInt(String configName,String key,int defaultValue) {
		int value = defaultValue;
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			value = preference.getInt(key,defaultValue);
		}
		return value;
	}
	/**
	 * Null or empty config names are ignored; otherwise every key in that file is removed
	 * synchronously.
	 */
	public void clear(String configName) {
		if(TextUtils.isEmpty(configName)) {
			return;
		}
		Context context = ApplicationHolder.getApplication();
		if(context != null) {
			SharedPreferences preference = context.getSharedPreferences(configName,Context.MODE_PRIVATE);
			preference.edit().clear().commit();
		}
	}
}
