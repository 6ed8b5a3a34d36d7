/*
 * setViewPager subscribes to the pager's page changes, and onPageSelected then moves the filled
 * dot and redraws. The page count is read from the pager's adapter each time the view measures or
 * draws. The count is 0, and nothing shows, until a pager with an adapter is attached. Only
 * selection moves the dot; scrolling and scroll-state events are ignored.
 */
package com.calrovia.lsdoctor.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int FILL_COLOR = 0xFF888888;
    private static final int PAGE_COLOR = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius, 3 dp in pixels; each dot takes a slot four radii wide, its diameter plus an
     * equal gap.
     */
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager is left, so its events no longer reach this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // The pager must not be null; it is used here without a check.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The new page count can change the width, so the view is measured again as well as
        // redrawn.
        requestLayout();
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int getPageCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // At density 2 the radius is 6 px; five pages need 5 × 24 = 120 px of width and 14 px of
        // height, each plus padding.
        int width = Math.round(count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(radius * 2 + 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = radius * 4;
        // This centres the row in the full width: with width 200, step 24 and five dots, startX is
        // (200 − 120)/2 + 12 = 52, so the dots fall at 52, 76, 100, 124 and 148.
        float startX = (getWidth() - step * count) / 2f + step / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? FILL_COLOR : PAGE_COLOR);
            canvas.drawCircle(startX + i * step, cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
