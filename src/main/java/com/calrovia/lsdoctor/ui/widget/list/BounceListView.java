/*
 * A ListView whose vertical over-scroll limit is fixed at 200 density-independent pixels,
 * converted to screen pixels once in each constructor; overScrollBy then passes that limit to the
 * framework in place of the vertical limit it was given.
 */
package com.calrovia.lsdoctor.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p/>
 * Define use to listview with the possibility of elasticity
 */

public class BounceListView extends ListView {
    private int maxOverScroll;
    private Context context;


    public BounceListView(Context context) {
        super(context);
        this.context = context;
        initMaxOverScroll();
    }

    public BounceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMaxOverScroll();
    }

    public BounceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initMaxOverScroll();
    }

    /**
     * Converts 200 dp to pixels with the display density, truncating the result; for example, a
     * density of 2.0 gives 400 and a density of 1.5 gives 300.
     */
    private void initMaxOverScroll() {
        final float density = context.getResources().getDisplayMetrics().density;
        maxOverScroll = (int) (200 * density);
    }


    /**
     * Only the vertical limit is replaced, while the horizontal limit passes through unchanged.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScroll, isTouchEvent);
    }
}
