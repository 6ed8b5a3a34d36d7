/*
 * Applies each frame of ZoomableListView's scale animation by writing directly into the view's
 * package-private fields: it sets the new scale, shifts the translation around the last pinch
 * focus, recomputes the pan bounds, clamps, and redraws.
 */
package com.calrovia.lsdoctor.ui.widget.list;

import android.animation.ValueAnimator;

class ZoomAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ZoomableListView view;

    ZoomAnimationUpdater(ZoomableListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scale = (Float) animation.getAnimatedValue();
        // The shift is the focus times the scale change since the last frame; with focusX at 100
        // and the scale going from 1.0 to 0.95, translateX grows by 5.
        float deltaFocusX = view.focusX * (view.previousScale - view.scale);
        float deltaFocusY = view.focusY * (view.previousScale - view.scale);
        view.translateX = view.translateX + deltaFocusX;
        view.translateY = view.translateY + deltaFocusY;

        view.minTranslateX = view.contentWidth - view.contentWidth * view.scale;
        view.minTranslateY = view.contentHeight - view.contentHeight * view.scale;

        // X is clamped to [minTranslateX, 0] only once the scale has reached resetScale, so
        // smaller frames keep their shifted position.
        if (view.translateX > 0) {
            if (view.scale >= view.resetScale) {
                view.translateX = 0;
            }
        } else if (view.translateX < view.minTranslateX) {
            if (view.scale >= view.resetScale) {
                view.translateX = view.minTranslateX;
            }
        }

        if (view.translateY > 0) {
            if (view.scale >= view.resetScale) {
                view.translateY = 0;
            }
        } else if (view.translateY < view.minTranslateY) {
            view.translateY = view.minTranslateY;
        }
        view.invalidate();
        view.previousScale = view.scale;
    }
}
