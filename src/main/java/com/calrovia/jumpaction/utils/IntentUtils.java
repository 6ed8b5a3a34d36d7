/*
 * Thin readers over IntentExtras; getLongExtra turns any stored number into a long.
 */
package com.calrovia.jumpaction.utils;

import android.content.Intent;

import com.calrovia.jumpaction.util.IntentExtras;

/**
 * Typed reads of the extras a JumpAction put into an Intent.
 */
public class IntentUtils {

    public static Object getExtra(String key, Intent intent) {
        return IntentExtras.get(key, intent);
    }

    /** A number extra as a long, or defaultValue when there is none. */
    public static long getLongExtra(String key, Intent intent, long defaultValue) {
        Object value = IntentExtras.get(key, intent);
        // Any Number counts, so an int put by JumpAction.put as 7 reads back as 7L. A missing or
        // non-number extra gives defaultValue.
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }
}
