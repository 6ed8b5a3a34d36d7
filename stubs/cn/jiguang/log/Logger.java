// Stand-in for the push SDK's logger (cn.jiguang.log): writes to android.util.Log.
package cn.jiguang.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void trace(String tag, String message, Throwable cause) {
        Log.v(tag, message, cause);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message, Throwable cause) {
        Log.i(tag, message, cause);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void fatal(String tag, String message) {
        Log.wtf(tag, message);
    }
}
