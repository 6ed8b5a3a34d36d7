/*
 * Runnable that animates in and shows BaseActivity's top toast with the given text, then schedules
 * startupTask on the toast view after three seconds.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;

class ToastShowRunnable implements Runnable {

    final BaseActivity activity;
    final String text;

    ToastShowRunnable(BaseActivity context, String message) {
        activity = context;
        text = message;
    }

    @Override
    public void run() {
        activity.topToastView.startAnimation(activity.toastAnimation);
        activity.topToastView.setVisibility(View.VISIBLE);
        activity.toastMessage.setText(text);
        // The blur source is set only when a toolbar layout exists.
        if (activity.toolbarLayout != null) {
            activity.blurringView.setBlurredView(activity.toolbarLayout);
        }
        // Removing before posting restarts the three-second countdown when a new toast arrives
        // while one is showing.
        activity.topToastView.removeCallbacks(activity.startupTask);
        activity.topToastView.postDelayed(activity.startupTask, 3000L);
    }

}
