/*
 * Writes debug messages to Android's log only while the shared flag is set.
 */
package com.dralafen;

import android.util.Log;

public class CacheLog {
    static boolean enabled = false;

    public static void debug(String log) {
        if(enabled){
            Log.d("simplecache", log);
        }
    }
}
