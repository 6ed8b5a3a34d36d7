/*
 * Inflates the row layout once, at construction, and hands that same view out on every createView
 * call.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表行的持有者：创建时填充布局，子类用findView查找控件，createView返回行视图
 */
public class BaseHolder {

    protected final Context context;

    protected final View rootView;

    public BaseHolder(Context context, @LayoutRes int layoutId) {
        this.context = context;
        // The view is inflated with no parent, so its layout_ attributes are ignored until a
        // parent gives it layout params.
        this.rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public View findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public View createView() {
        return rootView;
    }
}
