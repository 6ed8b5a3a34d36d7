/*
 * One-shot global layout listener that copies the footer content's measured height into the list's
 * footerHeight, then unregisters itself from the list's view tree observer.
 */
package com.calrovia.lsdoctor.ui.widget.list.expandablelist;

import android.view.ViewTreeObserver;

class ExpandableFooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseXExpandableListView outer;

    ExpandableFooterLayoutListener(BaseXExpandableListView outer) {
        this.outer = outer;
    }

    @Override
    public void onGlobalLayout() {
        outer.footerHeight = outer.footerContent.getHeight();
        outer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }
}
