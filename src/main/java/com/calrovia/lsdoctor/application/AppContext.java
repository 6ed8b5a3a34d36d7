/*
 * Keeps one static wrapper around the Application so code without a Context can still reach it.
 * Activity tracking is handed on to the LSDoctorApplication, which owns the list of live
 * activities. init must run before any other call: until then instance is null, and every static
 * accessor throws NullPointerException.
 */
package com.calrovia.lsdoctor.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * The application context reachable from anywhere, set once by LSDoctorApplication.onCreate.
 * The list of live activities is the application's own; this class hands calls on to it.
 */
public class AppContext extends ContextWrapper {

    private static AppContext instance;

    private final Application application;

    private AppContext(Application application) {
        super(application);
        this.application = application;
    }

    public static void init(Application application) {
        // A second call replaces the instance, while code holding the old wrapper keeps pointing
        // at it.
        instance = new AppContext(application);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.application;
    }

    /** The application keeping the activity list. */
    public static LSDoctorApplication getActivityManager() {
        // Throws ClassCastException if init was given an Application that is not an
        // LSDoctorApplication.
        return (LSDoctorApplication) instance.application;
    }

    /** The newest live activity, or null when none is open. */
    public static BaseActivity getCurrentActivity() {
        return getActivityManager().getTopActivity();
    }

    public void addActivity(BaseActivity activity) {
        // This goes through the static instance rather than this object; the two are the same
        // whenever init has run only once.
        getActivityManager().addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        getActivityManager().removeActivity(activity);
    }
}
