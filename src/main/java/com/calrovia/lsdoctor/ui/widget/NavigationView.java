/*
 * Row of equal-width title tabs that mirrors a ViewPager. setTabs builds one TextView per title,
 * and setViewPager registers this view as the pager's page listener. Tab taps and pager events
 * both lead into setCurrentItem, which records the index, pushes it to the pager when it differs,
 * and recolours the tabs. dispatchDraw then paints an underline under the current tab, shifted by
 * the swipe fraction that onPageScrolled stores in scrollOffset.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title tabs over a ViewPager: the current title in the given colour with a line under it,
 * the others grey; tapping a title opens its page.
 */
public class NavigationView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int TEXT_COLOR = 0xFF666666;
    private ViewPager viewPager;
    private int color = 0xFF1E88E5;
    private int currentItem = 0;
    /**
     * Fraction of a tab width by which the underline is shifted right, from 0 up to just under 1;
     * reset to 0 whenever the current item changes.
     */
    private float scrollOffset = 0;
    private final Paint linePaint = new Paint();
    private final float lineHeight;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // ViewGroups set the no-draw flag by default; clearing it keeps this layout's own draw
        // pass.
        setWillNotDraw(false);
        lineHeight = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from any earlier pager, so two pagers never drive the same tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public void setTabs(String[] titles, int color) {
        this.color = color;
        removeAllViews();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            // Zero width with weight 1 splits the row evenly, which the underline maths in
            // dispatchDraw relies on.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        markCurrent();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        scrollOffset = 0;
        // This check stops a loop: when the pager selects a page, onPageSelected calls back here
        // with the pager already on that item, so it is not set again.
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        markCurrent();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void markCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == currentItem);
            tab.setTextColor(i == currentItem ? color : TEXT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // currentItem is never range-checked, so an index past the last tab draws no line at all.
        if (getChildCount() == 0 || currentItem >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentItem);
        // Example: with tabs 120 px wide, a current tab at left 120 and an offset of 0.5, the line
        // runs from 180 to 300.
        float left = tab.getLeft() + scrollOffset * tab.getWidth();
        linePaint.setColor(color);
        canvas.drawRect(left, getHeight() - lineHeight, left + tab.getWidth(), getHeight(), linePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page to the left of the swipe. That equals currentItem only while
        // moving toward the next page, so a swipe back leaves the line still until onPageSelected.
        if (position == currentItem) {
            scrollOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
