/*
 * Converts dp to pixels with the system display density; 10 dp at density 2.75 is 27.5, rounded to
 * 28.
 */
package com.calrovia.util.display;

import android.content.res.Resources;

/**
 * dp与像素换算，按设备的显示密度。
 */
public class DensityUtils {

	/** Pixels for dp, rounded to the nearest whole pixel. */
	public static int dpToPx(float dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
