/*
 * Wraps one SharedPreferences file. put picks the typed setter from the value's runtime class, and
 * get reads the raw map. The typed getters and setters delegate to these or to the typed
 * SharedPreferences calls, so one key should always be written and read with the same type.
 */
package com.calrovia.lsdoctor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的读写，保存在应用的默认 SharedPreferences 文件中。
 * put/get 按值的类型（String、int、long、float、boolean）存取。
 */
public class Prefs {

    public static SharedPreferences prefs(Context context) {
        // Uses the same name as the default preferences file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Stores value under key by its type; null removes the key. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its text and later read back as a
            // String.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes the file in the background, so a following get
        // already sees the value.
        editor.apply();
    }

    /** The value stored under key, or defValue when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        Object value = prefs(context).getAll().get(key);
        // The cast is unchecked: a stored Integer read with a Long default fails with
        // ClassCastException where the caller assigns the result.
        return value == null ? defValue : (T) value;
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        put(context, key, value);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
