/*
 * After the first global layout, stores the footer content's height in the list's footerHeight,
 * the pull distance that starts loading, and then unregisters itself.
 */
package com.calrovia.lsdoctor.ui.widget.list.pinnedlist;

import android.view.ViewTreeObserver;

class PinnedFooterLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final PinnedHeaderListView listView;

    PinnedFooterLayoutListener(PinnedHeaderListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.footerHeight = listView.footerContent.getHeight();
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
