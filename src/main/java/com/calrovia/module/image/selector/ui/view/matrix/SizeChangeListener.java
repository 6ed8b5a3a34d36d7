/*
 * One-shot layout listener. On the first global layout, it copies the view's laid-out width and
 * height into the base view and recomputes the fit scale. When all sizes are positive, the result
 * reaches the subclass through onScaleCalculated.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.view.ViewTreeObserver;

import com.calrovia.module.image.selector.util.Logger;

class SizeChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseMatrixImageView view;

    SizeChangeListener(BaseMatrixImageView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before doing any work, so later layout passes do not call it again.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        view.viewWidth = view.getWidth();
        view.viewHeight = view.getHeight();

        view.calculateScale();

        Logger.log("getImageViewWidthHeight " + view.scale);
    }
}
