/*
 * Keeps process-wide static state: the Application, a background Handler on its own HandlerThread,
 * a main-thread Handler and a cached channel string. setApplication must run first with a non-null
 * Application; it stores it and starts the worker thread, after which post and the
 * Application-dependent getters work. Before that, getApplication logs and returns null and
 * getChannel returns "unknown".
 */
package com.calrovia.foundation;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.calrovia.util.AppInfo;
import com.calrovia.util.Logger;

public class ApplicationHolder {

	private static Handler workHandler;
	private static Application application = null;
	private static String appName = null;
	private static int versionCode = 0;
	private static int buildType = 0;
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private static String channel = null;

	public static String getAppPackageName() {
		// Returns the literal string "null" when no Application is set.
		return (ApplicationHolder.getApplication() != null ? ApplicationHolder.getApplication().getPackageName() : "null");
	}

	public static Application getApplication() {
		if (application == null) {
			Logger.log("ApplicationHolder","Global ApplicationContext is null, Please call ApplicationHolder.setmApplication(application) at the onCreate() method of Activity and Application");
		}
		return application;
	}
	
	@Deprecated
	public static String getVersionName(){
		return AppInfo.getShortVersionName(application);
	}

	@Deprecated
	public static String getDeviceId(){
		return  AppInfo.getOsVersion();
	}

	public static void setApplication(Application application2) {
		if(application2 == null) {
			Logger.log("ApplicationHolder","try to set null application, return");
			return;
		} else {
			if(application2 != application) {
				application = application2;
			}
			// The worker thread is created once, on the first non-null setApplication; later calls
			// reuse it.
			if(workHandler == null) {
				HandlerThread mHandlerThread = new HandlerThread(ApplicationHolder.class.getName());
				mHandlerThread.start();
				workHandler = new Handler(mHandlerThread.getLooper());
			}
		}
	}

	/**
	 * Requires a prior setApplication call, because workHandler is null until then.
	 */
	public static void post(Runnable runnable)	{
		workHandler.post(runnable);
	}
	
	public static String getChannel(){
		// Cached after the first lookup; a missing or empty meta-data value becomes "unknown" and
		// is cached too, though not when no Application is set; spaces are stripped, e.g. "app
		// store" becomes "appstore".
		if(!TextUtils.isEmpty(channel)){
			return channel;
		}
		if(application == null){
			return "unknown";
		}
		
		channel = getMetaDataString(application,"UMENG_CHANNEL");
		if(TextUtils.isEmpty(channel)){
			channel = "unknown";
		}
		channel = channel.replace(" ", "");
		return channel;
	}
	
	/**
	 * Returns null for a null context, an empty key, missing package info or absent meta-data.
	 */
	public static String getMetaDataString(Context	ctx,String	key)	{
		if(ctx	 !=	null	&&	!TextUtils.isEmpty(key))	{
			String	value	=	null;
			try	{
				PackageManager	packageManager	=	ctx.getPackageManager();
				if	(packageManager	!=	null)	{
					ApplicationInfo	appinfo	=	packageManager.getApplicationInfo(ctx.getPackageName(),	PackageManager.GET_META_DATA);
					if	(appinfo	!=	null	&&	appinfo.metaData	!=	null)	{
						value	=	appinfo.metaData.getString(key);
					}
				}
			}	catch	(PackageManager.NameNotFoundException	e)	{
				e.printStackTrace();
			}
			return	value;
		}
		return	null;
	}

}
