/*
 * Pre-draw listener that waits until the target view's width and height differ. It then reapplies
 * the view's existing layout params, which requests a new layout, and unregisters itself.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SquareViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ChatBaseFragment fragment;
    final View view;

    SquareViewPreDrawListener(ChatBaseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (view.getWidth() != view.getHeight()) {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(lp);
            ViewTreeObserver observer = view.getViewTreeObserver();
            observer.removeOnPreDrawListener(this);
        }
        // Returning true lets the current frame draw in every case.
        return true;
    }
}
