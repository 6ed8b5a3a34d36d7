/*
 * Keeps one monitor per application in a static field; init registers it for activity lifecycle
 * callbacks, and only resume and pause are acted on. Resume cancels any pending background check
 * and notifies listeners if the app was in the background; pause schedules a BackgroundDispatcher
 * on the main looper after the delay. A static connectivity check sits alongside and shares no
 * state with the lifecycle tracking.
 */
package com.calrovia.lsdoctor.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground: it goes foreground when an activity resumes, and
 * background when one pauses and no other resumes within CHECK_DELAY (a screen change pauses one
 * activity just before the next resumes). Listeners hear each change once.
 */
public class CheckUtils implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "CheckUtils";
    public static final long CHECK_DELAY = 500;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /** Whether the device has a connected network. */
    public static final class NetworkState {
        private final boolean connected;

        NetworkState(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }

    private static CheckUtils instance;

    boolean foreground = false;
    boolean backgroundPending = false;
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop that calls them.
     */
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one background check currently scheduled, or null before the first pause; each pause
     * replaces it.
     */
    private Runnable check;

    private Application application;

    /** Registers a monitor with the application once; later calls return the same one. */
    public static CheckUtils init(Application application) {
        // A call with a different application replaces the monitor and registers the new one; the
        // old one stays registered with its own application.
        if (instance == null || instance.application != application) {
            instance = new CheckUtils();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** The monitor; init must have run. */
    public static CheckUtils getAppState(Context context) {
        return init((Application) context.getApplicationContext());
    }

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network the result is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return new NetworkState(info != null && info.isConnected());
    }

    public boolean isForeground() {
        return foreground;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Clears the pending flag first so a resume inside the delay undoes the pause.
        backgroundPending = false;
        boolean wasBackground = !foreground;
        foreground = true;
        // Cancels the scheduled check, so a pause followed by a resume within 500 ms never reaches
        // the dispatcher.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (Listener l : listeners) {
                // Each listener is called in its own try, so one that throws doesn't stop the rest
                // from hearing the change.
                try {
                    l.onBecameForeground();
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw exception!", e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        backgroundPending = true;
        // Removes the earlier check before scheduling a new one, so back-to-back pauses leave only
        // the latest pending, timed from the last pause.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new BackgroundDispatcher(this);
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
