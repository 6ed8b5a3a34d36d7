/*
 * Measures its height from the tallest adapter item unless the height is exact, and on each layout
 * builds or reuses one child per item, placing them side by side shifted left by scrollOffset.
 * Drags move scrollOffset within the content width and post a relayout; a single tap finds the
 * child under the finger and reports it as an item click. The touch listener, data observer and
 * layout runnable each receive this view.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List laid out left to right, as small as a row of icons; it scrolls sideways when its items are
 * wider than itself. Items come from a ListAdapter and follow its data changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
    GestureDetector gestureDetector;
    boolean dataChanged = false;
    boolean dataEndNotified = false;
    /**
     * How far the row is scrolled, from 0 to contentWidth minus the view's width.
     */
    private int scrollOffset = 0;
    /**
     * Padding plus all child widths from the last layout; 0 until then.
     */
    private int contentWidth = 0;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(Math.round(distanceX));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The child index serves as the adapter position because layout keeps one child
                // per item, in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked so its later data changes no longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Dropping every child means views of the old adapter are never offered as convert views
        // to the new one.
        resetItems();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Drops every item view and goes back to the start; the next layout builds them anew. */
    void resetItems() {
        removeAllViewsInLayout();
        scrollOffset = 0;
        dataChanged = false;
    }

    void clearPressedState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
        setPressed(false);
    }

    private void scrollBy(int dx) {
        // Clamps to the scrollable range: with contentWidth 900 and width 400, max is 500, so
        // offset 480 plus a drag of 50 stops at 500.
        int max = Math.max(0, contentWidth - getWidth());
        int offset = Math.max(0, Math.min(max, scrollOffset + dx));
        if (offset != scrollOffset) {
            scrollOffset = offset;
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void buildChildren() {
        int count = adapter != null ? adapter.getCount() : 0;
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < count; i++) {
            // The child already at index i is offered as the convert view; a different view
            // returned replaces it at the same index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, i, params, true);
            }
            // Width is unspecified so each item takes its natural width; height is capped by the
            // inner height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.AT_MOST));
        }
        // Removes leftovers from the end when the adapter now has fewer items.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int count = adapter != null ? adapter.getCount() : 0;
        // Only when the height isn't exact does it create a fresh view per item to find the
        // tallest; an empty adapter gives just the padding.
        for (int i = 0; i < count && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY; i++) {
            View child = adapter.getView(i, null, this);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = maxHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dataChanged) {
            dataChanged = false;
        }
        buildChildren();
        // Children sit edge to edge from the left padding, moved left by the scroll offset.
        int x = getPaddingLeft() - scrollOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding the offset back gives the unscrolled width: padding 10 on each side and three 100
        // px items make 320 whatever the scroll.
        contentWidth = x + scrollOffset + getPaddingRight();
        if (!dataEndNotified && contentWidth - scrollOffset <= getWidth()) {
            dataEndNotified = true;
        }
    }
}
