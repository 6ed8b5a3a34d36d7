/*
 * Sets the animations for the activity switch just requested. Opening uses the app's own slide
 * resources, and closing uses the platform's, moving the opposite way.
 */
package com.calrovia.lsdoctor.util;

import android.app.Activity;

import com.calrovia.lsdoctor.R;

/**
 * 界面切换动画：打开新界面时从右侧滑入，关闭时向右滑出。
 */
public class ActivityTransition {

    /** Call right after startActivity: the new screen slides in from the right. */
    public static void applyOpenTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** Call right after finish: the closing screen slides out to the right. */
    public static void applyCloseTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
