/*
 * Shows short or long toasts from text or a string resource id. The forms without a Context go
 * through the application object, so they need no screen at hand.
 */
package com.calrovia.lsdoctor.util;

import android.content.Context;
import android.widget.Toast;

import com.calrovia.foundation.ApplicationHolder;

/**
 * 短提示。不带 Context 的形式用应用的 Context，可在任何界面调用。
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message) {
        // Like any Toast, this must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void show(CharSequence message) {
        show(ApplicationHolder.getApplication(), message);
    }

    public static void show(int messageId) {
        show(ApplicationHolder.getApplication(), messageId);
    }

    public static void showLong(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }
}
