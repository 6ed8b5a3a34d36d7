/*
 * One-shot pre-draw listener that records the header content height as the list's headerHeight,
 * passes that value to the header as its full height, then unregisters itself.
 */
package com.calrovia.lsdoctor.ui.widget.list.expandablelist;

import android.view.ViewTreeObserver;

class ExpandableHeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BaseXExpandableListView outer;

    ExpandableHeaderPreDrawListener(BaseXExpandableListView outer) {
        this.outer = outer;
    }

    @Override
    public boolean onPreDraw() {
        outer.headerHeight = outer.headerContent.getHeight();
        outer.headerView.setFullHeight(outer.headerHeight);

        outer.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels the current drawing pass, so the next frame draws with the
        // measured height in place.
        return false;
    }
}
