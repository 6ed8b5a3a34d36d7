/*
 * Updates ImagePagerActivity's page indicator text whenever a page is selected, and ignores the
 * scroll callbacks.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.support.v4.view.ViewPager;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity context) {
        activity = context;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        NBSEventTraceEngine.onPageSelectedEnter(index, this);
        // The page index is zero-based, so it is shown plus one: selecting index 2 in a five-page
        // adapter formats the indicator with 3 and 5. The pager must already have an adapter here.
        String text = activity.getString(R.string.viewpager_indicator, index + 1, activity.viewPager.getAdapter().getCount());
        activity.indicatorView.setText(text);
        NBSEventTraceEngine.onPageSelectedExit();
    }

}
