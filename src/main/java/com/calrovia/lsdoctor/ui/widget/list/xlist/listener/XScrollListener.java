/*
 * Extends the platform scroll listener with one more callback, which the pull lists call only when
 * their listener implements this interface.
 */
package com.calrovia.lsdoctor.ui.widget.list.xlist.listener;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener that is also told while the header or footer of a pull list changes height.
 */
public interface XScrollListener extends AbsListView.OnScrollListener {

    void onScrolling(View view);
}
