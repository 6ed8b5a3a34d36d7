/*
 * Reads string values from one private SharedPreferences file whose name sits in a mutable static
 * field.
 */
package com.calrovia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences操作帮助类
 */
public class SharedPrefs {
	/**
	 * Sharedpreferences存储文件的名字
	 */
	public static String prefsName = "TrineaAndroidCommon";

	/**
	 * 从SharedPreferences的Map取出对应key的string类型数据,如果不存在，返回默认数值defaultValue
	 */
	public static String getString(Context context, String key,
			String defaultValue) {
		// Reassigning prefsName changes which file every later read opens; MODE_PRIVATE limits the
		// file to this app.
		SharedPreferences preference = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return preference.getString(key, defaultValue);
	}
}
