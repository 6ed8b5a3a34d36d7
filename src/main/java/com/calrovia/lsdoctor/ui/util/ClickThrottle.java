/*
 * Reports a click as rapid when it comes under 500 ms after the last accepted one; rapid clicks
 * don't reset the timer.
 */
package com.calrovia.lsdoctor.ui.util;

public class ClickThrottle {
    private static long lastClickTime = 0L;

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();

        long d = time - lastClickTime;
        if (0L < d && d < 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
