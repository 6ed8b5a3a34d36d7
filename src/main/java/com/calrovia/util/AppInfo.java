/*
 * Static helpers that read the app's version name from the package manager, a version name from an
 * APK file, and the OS version and device model from Build. getShortVersionName, getVersionName,
 * getPackageInfo and queryPackageInfo call one another in that chain.
 */
package com.calrovia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 读取APP相关信息（扩展）
 */
public class AppInfo {
	/** 全部弱引用清单 */
	protected static ArrayList<WeakReference<Object>> references = new ArrayList<WeakReference<Object>>();

	/**
	 * 获得当前显示的版本名称（去除版本名称中括号("(")后的字符串）
	 */
	public static String getShortVersionName(Context context) {
		String versionName = getVersionName(context);
		// Text before the first "(" is kept, e.g. "2.1.0(123)" gives "2.1.0".
		if (versionName.contains("(")) {
			// The parenthesis is escaped because split takes a regular expression.
			return versionName.split("\\(")[0];
		}
		return versionName;
	}

	/**
	 * 获得版本名称
	 */
	public static String getVersionName(Context context) {
		// getPackageInfo returns null for a null context or unknown package, and this dereference
		// then throws.
		return getPackageInfo(context).versionName;
	}

	/**
	 * getPackageManager, and then PackageManager#getPackageInfo
	 */
	protected static PackageInfo getPackageInfo(Context context) {
		if (context == null) {
			return null;
		} else {
			String packageName = context.getPackageName();
			// Looks up this app's own package.
			return queryPackageInfo(context, packageName);
		}
	}

	/**
	 * PackageManager#getPackageInfo
	 */
	protected static PackageInfo queryPackageInfo(Context context,
			String packageName) {
		PackageInfo packageInfo = null;
		if (context != null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				// Flag 0 requests only the basic package fields such as versionName.
				packageInfo = packageManager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				// A missing package is logged and returns null instead of throwing.
				Logger.log("NameNotFoundException",
						"getPackageInfo NameNotFoundException");
			}
		}
		return packageInfo;
	}

	/**
	 * 获得安装包文件的版本名称，读不出时为null
	 */
	public static String getApkVersion(Context context, String apkPath) {
		// getPackageArchiveInfo returns null when the file cannot be read as a package.
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		return info == null ? null : info.versionName;
	}

	/**
	 * 获得操作系统版本
	 */
	public static String getOsVersion() {
		// The user-visible Android release string.
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获得设备型号
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}
}
