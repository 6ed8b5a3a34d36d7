/*
 * Drives the guide pager. On each selection, the page is taken from the activity's adapter and
 * must implement GuidePageCallback or the cast fails; it is then reset and notified. The circle
 * indicator is hidden on the last page and shown on all others, and scroll callbacks are ignored.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrovia.lsdoctor.ui.fragment.guide.GuidePageCallback;
import com.calrovia.lsdoctor.ui.widget.indicator.CirclePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 引导页页面切换监听类
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;
    final CirclePageIndicator indicator;

    GuidePageChangeListener(GuideActivity activity, CirclePageIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page's scroll progress is reset to 0 and then it is told it is shown, so it
        // starts over every time the page is reselected.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        ((GuidePageCallback) activity.pagerAdapter.getItem(position)).onPageScrolled(0.0F);
        ((GuidePageCallback) activity.pagerAdapter.getItem(position)).onPageShown();
        // With 4 pages, position 3 hides the indicator and positions 0 to 2 show it. Visibility is
        // set in both branches, so swiping back from the last page restores it.
        if (position == activity.pagerAdapter.getCount() - 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
