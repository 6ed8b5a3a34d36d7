/*
 * Detects a device whose Build class has a public hasSmartBar method by looking the method up
 * through reflection; it only checks that the method exists and never calls it.
 */
package com.calrovia.module.image.selector.util.rom;

import android.os.Build;

/**
 * Has SmartBar
 */
public class SmartBarChecker {

    public static boolean hasSmartBar() {
        try {
            // reflection: android.os.Build.hasSmartBar
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
            // reflection error, hide it...
        }
        return false;
    }

}
