/*
 * Click listener for one pager title that switches the blood sugar activity's viewPager to the
 * stored page index.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PagerTitleClickListener implements View.OnClickListener {
    final BloodSugarPagerAdapter pagerAdapter;
    final int position;

    PagerTitleClickListener(BloodSugarPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // false turns off the smooth scroll, so the page changes at once.
        pagerAdapter.activity.viewPager.setCurrentItem(position, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
