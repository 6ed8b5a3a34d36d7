/*
 * Pre-draw listener that removes the listener stored in the layout's preDrawListener field, then
 * reapplies the layout's saved y fraction.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.ViewTreeObserver;

class YFractionDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SlidingRelativeLayout layout;

    YFractionDrawListener(SlidingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
        layout.setYFraction(layout.yFraction);
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}
