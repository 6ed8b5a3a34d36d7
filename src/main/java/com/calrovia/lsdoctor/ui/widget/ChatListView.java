/*
 * A ListView whose touch interception can be forced on by a flag. While the flag is set, the list
 * claims every gesture before its children see it, instead of only the gestures ListView would
 * normally take.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ChatListView extends ListView {
    /*相应触摸事件*/
    private boolean interceptTouchEvents;


    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, the decision is left entirely to ListView's default logic.
        return interceptTouchEvents || super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean b) {
        // The new value applies from the next intercept check onward.
        interceptTouchEvents = b;
    }

}
