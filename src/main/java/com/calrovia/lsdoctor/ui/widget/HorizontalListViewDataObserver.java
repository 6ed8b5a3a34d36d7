/*
 * Relays adapter notifications to a HorizontalListView. Both callbacks clear the data-end flag and
 * the pressed state, then request a redraw and a relayout; a change also sets dataChanged, and an
 * invalidation resets the items.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.dataEndNotified = false;
        listView.clearPressedState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataEndNotified = false;
        listView.clearPressedState();
        listView.resetItems();
        listView.invalidate();
        listView.requestLayout();
    }
}
