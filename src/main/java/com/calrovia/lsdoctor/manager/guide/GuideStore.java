/*
 * Keeps one boolean per activity class and guide type in Prefs, keyed by the class simple name
 * plus the type.
 */
package com.calrovia.lsdoctor.manager.guide;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.util.Prefs;

// 用于标记某个Activity的某个Guide是否已显示
public class GuideStore {

    private static Class[] shownClasses = new Class[0];

    /**
     * True only when clazz is listed in shownClasses and its flag is not yet set; the array starts
     * empty.
     */
    public static boolean shouldShowGuide(Class clazz, int guideType) {

        for (Class shownClass : shownClasses) {
            if (shownClass == clazz) {
                if (!isGuideShown(clazz, guideType)) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private static boolean isGuideShown(Class clazz, int guideType) {
        return Prefs.getBoolean(AppContext.getContext(), guideKey(clazz, guideType), false);
    }

    public static void markGuideShown(Class clazz, int guideType) {
        Prefs.putBoolean(AppContext.getContext(), guideKey(clazz, guideType), true);
    }

    private static String guideKey(Class clazz, int guideType) {
        // Name and type are joined with no separator, e.g. simple name Home and type 2 give
        // KEY_GUIDE_Home2; classes with the same simple name share keys.
        return "KEY_GUIDE_" + clazz.getSimpleName() + guideType;
    }
}
