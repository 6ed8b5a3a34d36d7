/*
 * Abstract list view extending BaseXListView. Its constructors only forward to the parent, and it
 * adds two abstract getters through which subclasses supply the Interpolator for opening and for
 * closing.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.calrovia.lsdoctor.ui.widget.list.xlist.BaseXListView;

/**
 * 侧滑菜单列表的抽象基类
 */
public abstract class BaseSwipeMenuListView extends BaseXListView {

    public BaseSwipeMenuListView(Context context) {
        super(context);
    }

    public BaseSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Nothing in this class calls either getter; each subclass decides which Interpolator to
     * return.
     */
    public abstract Interpolator getOpenInterpolator();

    public abstract Interpolator getCloseInterpolator();
}
