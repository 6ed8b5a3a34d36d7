/*
 * Gives static typed read and write access to one shared SharedPreferences file, opened in
 * multi-process mode under a name decoded when the class loads. Each getter and setter first
 * rejects a null Context through checkContext, then calls ensurePrefs so the shared handle exists
 * before it is used. With a null Context, getters return the caller's default and setters drop the
 * write, and both log a warning.
 */
package cn.jiguang.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.core.CoreGlobals;
import cn.jiguang.log.Logger;

/**
 * 保存配置持久化数据
 *
 */
public final class PreferenceStore {
	/**
	 * Decoded texts: index 2 is the preferences file name, index 1 the log tag, and indices 0 and
	 * 3 are log messages.
	 */
	private static final String[] strings;
	/**
	 * Shared by all callers and threads in the process; created lazily by ensurePrefs.
	 */
	private static SharedPreferences prefs = null;
	static {
		String[] strings1 = new String[0x4];
		String[] encoded = { "", "", "", "" };

		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// XOR each character with a five-value rolling key
			do {
				// The key cycles with the character position, so position 7 uses 7 % 5 = 2, which
				// gives 0x32.
				int key = switch (pos % 0x5) {
					case 0x0 -> 0x78;
					case 0x1 -> 0x5b;
					case 0x2 -> 0x32;
					case 0x3 -> 0x5d;
					default -> 0x65;
				};
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			strings1[index] = new String(chars).intern();
		}

		strings = strings1;
	}

	/**
	 * Opens the handle on first use. While CoreGlobals.appContext is still null, it reopens the
	 * handle on every call with the Context passed in.
	 */
	private static void ensurePrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(strings[2], Context.MODE_MULTI_PROCESS);
		} else if (CoreGlobals.appContext == null) {
			prefs = context.getSharedPreferences(strings[2], Context.MODE_MULTI_PROCESS);
		}
	}

	/**
	 * Returns false, after logging an error, only when context is null.
	 */
	private static boolean checkContext(Context context) {
		boolean flag;
		if (context == null) {
			Logger.error(strings[1], strings[3]);
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Example: getInt(null, "k", 5) returns 5 without touching prefs.
	 */
	public static int getInt(Context context, String key, int defValue) {
		int ret;
		if (checkContext(context)) {
			ensurePrefs(context);
			ret = prefs.getInt(key, defValue);
		} else {
			ret = defValue;
			Logger.warn(strings[1], strings[0]);
		}
		return ret;
	}

	public static long getLong(Context context, String key, long defValue) {
		long ret;
		if (checkContext(context)) {
			ensurePrefs(context);
			ret = prefs.getLong(key, defValue);
		} else {
			ret = defValue;
			Logger.warn(strings[1], strings[0]);
		}
		return ret;
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		boolean ret;
		if (checkContext(context)) {
			ensurePrefs(context);
			ret = prefs.getBoolean(key, defValue);
		} else {
			ret = defValue;
			Logger.warn(strings[1], strings[0]);
		}
		return ret;
	}

	public static String getString(Context context, String key, String defValue) {
		String ret;
		if (checkContext(context)) {
			ensurePrefs(context);
			ret = prefs.getString(key, defValue);
		} else {
			ret = defValue;
			Logger.warn(strings[1], strings[0]);
		}
		return ret;
	}

	/**
	 * apply() updates the in-memory values at once and writes to disk asynchronously, so a getInt
	 * right afterwards sees the new value, but a process kill before the write can lose it.
	 */
	public static void putInt(Context context, String key, int value) {
		if (checkContext(context)) {
			ensurePrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
            editor.apply();
		} else {
			Logger.warn(strings[1], strings[0]);
		}
	}

	public static void putLong(Context context, String key, long value) {
		if (checkContext(context)) {
			ensurePrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, value);
            editor.apply();
		} else {
			Logger.warn(strings[1], strings[0]);
		}
	}

	public static void putBoolean(Context context, String key, boolean value) {
		if (checkContext(context)) {
			ensurePrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
            editor.apply();
		} else {
			Logger.warn(strings[1], strings[0]);
		}
	}

	public static void putString(Context context, String key, String value) {
		if (checkContext(context)) {
			ensurePrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
            editor.apply();
		} else {
			Logger.warn(strings[1], strings[0]);
		}
	}
}
