/*
 * Colours the status bar and switches its icons between dark and light, choosing a route by
 * Android version and device ROM. On Android 6.0+ setStatusBarColor sets the colour directly and
 * then calls setDarkIcon. On 4.4 to 5.x it can only make the bar translucent. setDarkIcon tries
 * MIUI above version 5, then devices exposing Build.hasSmartBar, then stock 6.0+, and uses
 * reflection on vendor window fields for the first two. The remaining helpers hide or restore the
 * system bars for full-screen content.
 */
package com.calrovia.module.image.selector.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrovia.module.image.selector.util.rom.MiuiUtil;
import com.calrovia.module.image.selector.util.rom.SmartBarChecker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置通知栏颜色的工具类。   <br />
 * MIUI/FLYME 当背景为白色时，icon变成灰色；  <br />
 * Android 6.0+ 有方法setStatusBarColor()；  <br />
 * 4.4 ~ 5.x 设置半透明状态栏；
 */
public class StatusBarUtil {

    /**
     * 设置状态栏的颜色
     * Android 6.0+ 有方法setStatusBarColor()；
     * 4.4 ~ 5.x 设置半透明状态栏；
     *
     * @param lightMode 仅支持MIUI6+/魅族/Android 6.0+部分手机
     */
    public static void setStatusBarColor(Activity activity, int color, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The colour is applied only on API 23 and up, so 5.x devices take the translucent
            // branch instead.
            activity.getWindow().setStatusBarColor(color);
            setDarkIcon(activity, lightMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The colour and lightMode are unused on this branch; the bar simply turns translucent
            // over the content.
            setTranslucentFlag(activity, true);
        }
    }

    @TargetApi(19)
    private static void setTranslucentFlag(Activity activity, boolean isOn) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (isOn) {
            // OR sets the translucent bit and AND with its complement clears it, leaving other
            // window flags untouched; setAttributes must write the params back for the change to
            // take effect.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 是否能用浅色状态栏配深色图标（Android 6.0+）
     */
    public static boolean isLightModeSupported() {
        // Uses the same version check as setStatusBarColor, so callers can tell whether lightMode
        // will reach setDarkIcon.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * MIUI/FLYME 特别的设置通知栏图标
     * 采用反射机制实现
     */
    public static void setDarkIcon(Activity activity, boolean isDark) {
        // miui:小米机
        if (MiuiUtil.isMiuiVersionAbove5()) {
            // MIUI is tried first, so on a MIUI device running 6.0+ this method never sets the
            // stock light-status-bar flag.
            setMiuiDarkMode(activity, isDark);

            // flyme:魅族机
        } else if (SmartBarChecker.hasSmartBar()) {
            setMeizuDarkMode(activity, isDark);

            // 6.0原生机
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowDarkMode(activity, isDark);
        }
    }

    private static boolean setMiuiDarkMode(Activity activity, boolean isDark) {
        boolean result = true;
        // The window's runtime class is used because setExtraFlags is looked up on that class.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so the object passed to getInt is not used.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is always the flag and the first is either the flag or 0, so the
            // call switches that one bit on or off.
            extraFlagField.invoke(activity.getWindow(), isDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Any reflection failure returns false; setDarkIcon ignores the result.
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    private static boolean setMeizuDarkMode(Activity activity, boolean isDark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // getDeclaredField with setAccessible reaches fields that need not be public; if
                // they are absent, the exception is swallowed and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is read as a static field, hence the null instance; the flags
                // value comes from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the changed params back is what applies them to the window.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    @TargetApi(23)
    private static void setMarshmallowDarkMode(Activity activity, boolean isDark) {
        // The inner check guards the API 23 constant even though setDarkIcon has already checked
        // the version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                // Each call replaces the whole visibility value, clearing any other system UI
                // flags on the decor view; LAYOUT_FULLSCREEN is kept in both branches so content
                // stays laid out under the status bar.
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 全屏显示
     */
    public static void setLayoutFullscreen(View contentView) {
        if (contentView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Hides both the navigation bar and the status bar; without an immersive flag, the
                // system shows them again on user interaction.
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 取消全屏显示
     */
    public static void clearLayoutFullscreen(View contentView) {
        if (contentView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Zero clears every system UI flag on the view, which undoes setLayoutFullscreen
                // along with anything else set there.
                contentView.setSystemUiVisibility(0);
            }
        }
    }
}
