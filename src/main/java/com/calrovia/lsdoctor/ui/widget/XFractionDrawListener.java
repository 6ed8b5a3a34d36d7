/*
 * Pre-draw listener that removes the listener stored in the layout's preDrawListener field, then
 * reapplies the layout's saved x fraction.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.ViewTreeObserver;

class XFractionDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SlidingRelativeLayout layout;

    XFractionDrawListener(SlidingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(
                layout.preDrawListener);
        layout.setXFraction(layout.xFraction);
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}
