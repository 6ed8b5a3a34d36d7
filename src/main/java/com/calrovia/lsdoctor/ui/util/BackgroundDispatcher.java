/*
 * Runs as a delayed check that reports the app going to the background. It does so only if the
 * CheckUtils monitor is still marked foreground and a background change is pending. It then clears
 * the foreground flag and notifies each listener, logging any exception from one listener so the
 * rest still run.
 */
package com.calrovia.lsdoctor.ui.util;

import android.util.Log;

class BackgroundDispatcher implements Runnable {
    final CheckUtils monitor;

    BackgroundDispatcher(CheckUtils monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (monitor.foreground && monitor.backgroundPending) {
            monitor.foreground = false;
            Log.i(CheckUtils.TAG, "went background");
            for (CheckUtils.Listener l : monitor.listeners) {
                try {
                    l.onBecameBackground();
                } catch (Exception e) {
                    Log.e(CheckUtils.TAG, "Listener threw exception!", e);
                }
            }
        } else {
            Log.i(CheckUtils.TAG, "still foreground");
        }
    }
}
