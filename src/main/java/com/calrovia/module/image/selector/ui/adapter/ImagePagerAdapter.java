/*
 * Base for ViewPager adapters whose page object is the page view itself. Every page reports
 * POSITION_NONE, so notifyDataSetChanged rebuilds all pages. The constructor makes the adapter the
 * pager's page-change listener. On each page selection it walks the pager's attached children and
 * resets the zoom of every TouchImageView. Subclasses supply the page count and create and destroy
 * the pages.
 */
package com.calrovia.module.image.selector.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrovia.module.image.selector.ui.view.TouchImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {

	public ImagePagerAdapter(Context context, ViewPager pager) {
		this.context = context;
		this.pager = pager;
		this.pager.addOnPageChangeListener(this);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because the page object is the view added to the pager.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int i) {
		NBSEventTraceEngine.onPageSelectedEnter(i, this);
		int childCount = pager.getChildCount();
		// Every attached child is reset, including neighbouring pages the pager keeps loaded, not
		// only the page being left.
		for (int j = 0; j < childCount; j++) {
			View view = pager.getChildAt(j);

			if (view != null) {
				// check a child view
				try {
					if (view instanceof TouchImageView) { // 判断是否是图片浏览器的实例
						((TouchImageView) view).resetZoom(); // 重置图片的缩放状态
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	private Context context;

	private ViewPager pager;

}
