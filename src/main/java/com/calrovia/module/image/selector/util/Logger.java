/*
 * Writes verbose debug messages under a shared tag, but only when the static enabled switch is
 * set; null messages are dropped.
 */
package com.calrovia.module.image.selector.util;

import android.util.Log;

/**
 * <br> Log utility class</br>
 * 日志管理类
 */
public class Logger {

    public static boolean enabled = false;

    public static String tag = "debug";

    public static void log(String msg) {
        if (enabled && msg != null) {
            Log.v(tag, msg);
        }
    }
}
