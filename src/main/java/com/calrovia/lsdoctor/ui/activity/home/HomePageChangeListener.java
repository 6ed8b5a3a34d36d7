/*
 * Reacts to changes on the home pager. Selecting page 2 colors the top bar with the doctor home
 * background and any other page sets it to white, while every scroll step is forwarded to the
 * activity.
 */
package com.calrovia.lsdoctor.ui.activity.home;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 主页页面切换监听类
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeActivity activity;

	HomePageChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		// Only position 2 gets the themed color. For example, moving from page 2 to page 0 resets
		// the bar to white, with the same second argument in both branches.
		if (position == 2) {
			int color = activity.getResources().getColor(
					R.color.doctor_home_bg);
			activity.setTopBarColor(color, true);
		} else {
			activity.setTopBarColor(Color.WHITE, true);
		}
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		activity.onPagerScrolled(position, positionOffset, positionOffsetPixels);
	}
}
