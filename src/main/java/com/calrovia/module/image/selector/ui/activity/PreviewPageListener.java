/*
 * Relays page selection in a preview pager to the preview activity so it refreshes its state for
 * the newly selected page, with the call wrapped in NBS event tracing.
 */
package com.calrovia.module.image.selector.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PreviewPageListener implements ViewPager.OnPageChangeListener {

    final PreviewActivity activity;

    PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; only a page selection triggers an update.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit calls bracket the activity update as one traced page-selected event.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        activity.updatePageState();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
