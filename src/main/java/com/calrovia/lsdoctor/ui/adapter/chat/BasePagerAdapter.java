/*
 * Pager adapter base that, in its constructor, registers itself as the page change listener of its
 * ViewPager. Each page object is treated as its own view. When a page is selected, it walks the
 * pager's current child views and calls resetToFit on each ImageMessageViewHolder it finds. Page
 * selection is wrapped in the NBSEventTraceEngine enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrovia.lsdoctor.ui.adapter.chat.message.ImageMessageViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Pager基类
 */
public abstract class BasePagerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Activity activity;
    private ViewPager viewPager;

    /**
     * 构造函数
     * @param activity     activity
     * @param viewPager    ViewPager
     */
    public BasePagerAdapter(Activity activity, ViewPager viewPager) {
        super();
        this.activity = activity;
        this.viewPager = viewPager;
        // Each adapter instance adds itself once here, so creating several adapters for one pager
        // leaves several listeners registered.
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // For this identity check to match, instantiateItem must return the page view itself.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep the
        // existing ones.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        int cnt = viewPager.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View view = viewPager.getChildAt(i);
            if (view != null) {
                try {
                    // Only children tagged with an ImageMessageViewHolder are reset. An exception
                    // from one child is printed, and the loop moves on to the next child.
                    Object tag = view.getTag();
                    if (tag instanceof ImageMessageViewHolder) {
                        ImageMessageViewHolder holder = (ImageMessageViewHolder) tag;
                        holder.imageView.resetToFit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
