/*
 * Runs the page-selected handling once for the page that is current after the first layout pass,
 * then unregisters itself.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.view.ViewTreeObserver;

/**
 * 首次布局完成后对当前页执行一次选中处理
 */
class ScheduleInitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScheduleActivity activity;

    ScheduleInitialLayoutListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onPageSelected(activity.viewPager.getCurrentItem());
        // Removing the listener keeps later layout passes from repeating the selection.
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
