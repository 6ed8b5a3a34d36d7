/*
 * Concrete pull list with no extra touch handling: it completes the base setup and sends every
 * touch event through the pull logic.
 */
package com.calrovia.lsdoctor.ui.widget.list.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pull-to-refresh and load-more list; refresh is on and load-more off until set otherwise.
 */
public class XListView extends BaseXListView {

    public XListView(Context context) {
        super(context);
        // init needs the Context to inflate the header and footer, so it runs here once the list
        // itself exists.
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event, the down included, goes through the pull logic, which then passes it on to
        // the ListView.
        return onPullTouchEvent(ev);
    }
}
