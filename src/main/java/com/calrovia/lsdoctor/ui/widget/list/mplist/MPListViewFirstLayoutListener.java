/*
 * Once the first global layout has run, records the footer content's height in the list's
 * footerMaxHeight, then unregisters itself so later layouts leave that value unchanged.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import android.view.ViewTreeObserver;

class MPListViewFirstLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MPListView listView;

    MPListViewFirstLayoutListener(MPListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.footerMaxHeight = listView.footerContent.getHeight();
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
