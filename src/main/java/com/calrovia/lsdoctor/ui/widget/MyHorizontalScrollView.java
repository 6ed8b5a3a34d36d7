/*
 * Horizontal scroll view whose two public calls each post a task built around this view to the
 * view's own handler, so nothing runs inside scrollToLeft or scrollToRight themselves; each task
 * runs later, when that handler's queue reaches it.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that can be sent to either end once its content is laid out.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    final Handler handler = new MyHorizontalScrollViewHandler(this);

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollToLeft() {
        handler.post(new ScrollLeftTask(this));
    }

    public void scrollToRight() {
        handler.post(new ScrollRightTask(this));
    }
}
