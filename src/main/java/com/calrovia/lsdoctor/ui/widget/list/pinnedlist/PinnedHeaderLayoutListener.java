/*
 * Once the first global layout has happened, records the header content's height as
 * headerMaxHeight, the pull distance needed to refresh, sets it as the header's full height, and
 * unregisters itself.
 */
package com.calrovia.lsdoctor.ui.widget.list.pinnedlist;

import android.view.ViewTreeObserver;

class PinnedHeaderLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final PinnedHeaderListView listView;

    PinnedHeaderLayoutListener(PinnedHeaderListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerMaxHeight = listView.headerContent.getHeight();
        listView.header.setFullHeight(listView.headerMaxHeight);
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
