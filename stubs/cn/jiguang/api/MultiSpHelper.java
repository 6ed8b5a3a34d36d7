// Stand-in for the push SDK's shared-preferences helper (cn.jiguang.api): reads and commits values
// in the SDK's own preferences file.
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class MultiSpHelper {
    private static final String PREFS = "cn.jiguang.multi_sp";

    private MultiSpHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void commitLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void commitBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
