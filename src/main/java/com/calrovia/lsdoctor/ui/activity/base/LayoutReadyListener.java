/*
 * One-shot global-layout listener that, once the view is laid out, computes the view's screen
 * rectangle through BaseActivity and hands it to the rect callback.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseActivity activity;
    final View view;
    final BaseActivity.OnRectReadyListener callback;

    LayoutReadyListener(BaseActivity context, View target, BaseActivity.OnRectReadyListener listener) {
        activity = context;
        view = target;
        callback = listener;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so that later layout passes do not fire the callback
        // again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        callback.onRectReady(activity.computeScreenRect(view));
    }

}
