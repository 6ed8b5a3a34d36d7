/*
 * Runnable that, when run, scrolls the given horizontal scroll view fully to its right edge,
 * showing the last content.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.widget.HorizontalScrollView;

class ScrollRightTask implements Runnable {
    final MyHorizontalScrollView scrollView;

    ScrollRightTask(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }
}
