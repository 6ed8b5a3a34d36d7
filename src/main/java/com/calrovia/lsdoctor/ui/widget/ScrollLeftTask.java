/*
 * Runnable that, when run, scrolls the given horizontal scroll view fully to its left edge.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.View;

class ScrollLeftTask implements Runnable {
    final MyHorizontalScrollView scrollView;

    ScrollLeftTask(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_LEFT);
    }
}
