/*
 * Reads the MIUI version from a system property and checks whether it is above 5 by dropping the
 * first character and parsing the rest as a number.
 */
package com.calrovia.module.image.selector.util.rom;

import android.text.TextUtils;

/**
 * A utility for checking miui version
 *
 */
public class MiuiUtil {

    /**
     * To get system prop ro.miui.ui.version.name
     */
    public static String getMiuiVersion() {
        return SystemProperties.getSystemProperty("ro.miui.ui.version.name");
    }

    /**
     * @return true if version above 5, otherwise false
     */
    public static boolean isMiuiVersionAbove5() {
        String version = getMiuiVersion();
        // A null or empty property gives false; for a value like V8, substring(1) yields 8 and the
        // result is true.
        return !TextUtils.isEmpty(version)
                && Integer.parseInt(version.substring(1)) > 5;
    }
}
