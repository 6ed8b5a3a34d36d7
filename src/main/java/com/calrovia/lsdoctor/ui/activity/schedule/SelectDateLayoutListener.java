/*
 * Runs the page-selected handling once for the current page after the first layout pass, then
 * unregisters itself.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.view.ViewTreeObserver;

class SelectDateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScheduleSelectDateActivity activity;

    SelectDateLayoutListener(ScheduleSelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onPageSelected(activity.viewPager.getCurrentItem());
        // Unregistering makes this a one-time callback.
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
