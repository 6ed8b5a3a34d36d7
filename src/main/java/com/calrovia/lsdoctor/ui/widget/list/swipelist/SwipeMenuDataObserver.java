/*
 * It is registered on the wrapped adapter. Both callbacks clear the record of the open menu first,
 * then forward the same notification to the wrapper adapter, so the list refreshes through the
 * wrapper.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.database.DataSetObserver;

/**
 * Hands changes of the adapter that SwipeDragListView wraps on to the wrapper. Rows move when
 * data changes, so the list's record of an open menu is dropped.
 */
class SwipeMenuDataObserver extends DataSetObserver {
    final SwipeDragListView.SwipeMenuAdapter adapter;
    final SwipeDragListView listView;

    SwipeMenuDataObserver(SwipeDragListView.SwipeMenuAdapter adapter, SwipeDragListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Cleared before forwarding, so rows rebound during the refresh aren't taken for the open
        // one.
        listView.swipeController.clearOpenMenu();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        listView.swipeController.clearOpenMenu();
        adapter.notifyDataSetInvalidated();
    }
}
