/*
 * A HorizontalScrollView that leaves the framework's touch interception unchanged by delegating to
 * the superclass; a zooming ZoomListView child stops that interception by calling
 * requestDisallowInterceptTouchEvent on its parent.
 */
package com.calrovia.lsdoctor.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ZoomHorizontalScrollView extends HorizontalScrollView {
    public ZoomHorizontalScrollView(Context context) {
        super(context);
    }

    public ZoomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }
}
