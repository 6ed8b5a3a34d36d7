/*
 * Reads display width and height from the context's display metrics and the status bar height from
 * the platform's own dimension resource.
 */
package com.calrovia.util.display;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与状态栏高度（像素）
 */
public class ScreenUtils {

	/** Width (x) and height (y) of the display in pixels. */
	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	public static int getScreenWidth(Context context) {
		return getScreenSize(context).x;
	}

	public static int getScreenHeight(Context context) {
		return getScreenSize(context).y;
	}

	/** The system's status bar height, 0 where the platform defines none. */
	public static int getStatusBarHeight(Context context) {
		// Looks the dimension up by name in the android package; getIdentifier returns 0 when no
		// such resource exists, which is why 0 is the fallback.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
