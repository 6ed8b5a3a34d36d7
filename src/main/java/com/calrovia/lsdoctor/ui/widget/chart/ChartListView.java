/*
 * List view with pinned headers that stops taking horizontal drags made inside one chosen view,
 * such as a chart nested in a row. On a down event it records the start point. A move inside
 * checkView that is wider than it is tall turns on horizontalDragActive, and while that flag is on
 * the list does not intercept, so the child keeps the gesture until the finger lifts.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrovia.lsdoctor.ui.widget.list.pinnedlist.PinnedHeaderListView;

/**
 * listview 属性，重写onInterceptTouchEvent方法实现控件嵌套之后事件的传递，解决了水平滑动事件被父控件（垂直）拦截问题。
 */
public class ChartListView extends PinnedHeaderListView {

    public ChartListView(Context context) {
        super(context);
    }

    public ChartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor turns pinned headers off.
        this.pinnedEnabled = false;
    }

    private float touchDownX;
    private float touchDownY;
    private boolean horizontalDragActive = false;
    /**
     * Screen area checked on each move. While it is null, isPointInView returns false and the list
     * intercepts as usual.
     */
    private View checkView;

    public void setCheckView(View checkView) {
        this.checkView = checkView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the event's screen coordinates with checkView's screen position.
                if (isPointInView(checkView, ev.getRawX(), ev.getRawY())) {
                    // Measured from the down point in list coordinates: a move of dx 30, dy 10
                    // counts as horizontal, while dx 10, dy 30 does not.
                    if (Math.abs(ev.getX() - touchDownX) > Math.abs(ev.getY() - touchDownY)) {
                        horizontalDragActive = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP clears the flag, and other actions leave it as it is.
                horizontalDragActive = false;
                break;
            default:
                break;
        }
        // Once the flag is true, the base intercept logic is skipped for the rest of the gesture.
        return horizontalDragActive ? false : super.onInterceptTouchEvent(ev);
    }

    private boolean isPointInView(View v, float rawx, float rawy) {
        boolean pointInView = false;
        if (v != null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            // Edges count as inside, and the size used is the measured size.
            if (rawy < y || rawy > y + height || rawx < x || rawx > x + width) {
                pointInView = false;
            } else {
                pointInView = true;
            }
        }
        return pointInView;
    }
}
