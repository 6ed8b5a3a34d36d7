/*
 * Both calls come from touch-up handling on the UI thread, after the list has already shown its
 * loading state.
 */
package com.calrovia.lsdoctor.ui.widget.list.xlist.listener;

/**
 * Told by the pull lists when the header is released past its height (refresh) or the footer past
 * its height (load more). The list stays in that state until stopRefresh / stopLoadMore.
 */
public interface XListViewListener {

    void onRefresh();

    void onLoadMore();
}
