/*
 * Reads one extra from an Intent by key. It gives null, or the caller's default, when the Intent,
 * its extras or the key are missing.
 */
package com.calrovia.jumpaction.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads the extras a JumpAction put into an Intent.
 */
public class IntentExtras {

    /** The extra under key, or null when the Intent has none. */
    public static Object get(String key, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? null : extras.get(key);
    }

    /** The extra under key, or defaultValue when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Intent intent, T defaultValue) {
        Object value = get(key, intent);
        // The cast is unchecked, so an extra of a type other than T fails with ClassCastException
        // where the caller uses the result.
        return value == null ? defaultValue : (T) value;
    }
}
