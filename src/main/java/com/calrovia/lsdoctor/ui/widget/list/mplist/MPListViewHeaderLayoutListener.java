/*
 * After the first global layout, stores the header content's height as the list's headerMaxHeight
 * and passes it to the header as its full height. It then unregisters itself, so it runs only
 * once.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import android.view.ViewTreeObserver;

class MPListViewHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MPListView listView;

    MPListViewHeaderLayoutListener(MPListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerMaxHeight = listView.headerContent.getHeight();
        listView.header.setFullHeight(listView.headerMaxHeight);
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
