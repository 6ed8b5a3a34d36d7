/*
 * Abstract list adapter base that keeps the BaseActivity passed to its constructor in a protected
 * field for subclasses.
 */
package com.calrovia.lsdoctor.ui.adapter.base;

import android.widget.BaseAdapter;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 带有活动引用的适配器
 */
public abstract class BaseActivityAdapter extends BaseAdapter {

    /** 活动引用 */
    protected BaseActivity activity;

    /**
     * @param activity 活动引用
     */
    public BaseActivityAdapter(BaseActivity activity) {
        this.activity = activity;
    }

}
