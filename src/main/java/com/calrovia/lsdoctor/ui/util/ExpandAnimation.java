/*
 * Animates a view's layout height linearly between 0 and targetHeight, requesting layout on every
 * frame, and sets its visibility on the last frame.
 */
package com.calrovia.lsdoctor.ui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View view;
    final boolean expanding;
    final int targetHeight;

    ExpandAnimation(View view, boolean expanding, int targetHeight) {
        this.view = view;
        this.expanding = expanding;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the visibility changes. When expanding, the height is set to the
        // target.
        if(interpolatedTime >= 1) {
            if(expanding) {
                view.getLayoutParams().height = targetHeight;
                view.requestLayout();
            }
            view.setVisibility(expanding ? View.VISIBLE : View.GONE);
        }
        else {
            // Example: with a target of 200 at time 0.25, expanding gives 50 and collapsing gives
            // 200 - 50 = 150.
            int height = expanding ? (int) (targetHeight * interpolatedTime) : targetHeight - (int) (targetHeight * interpolatedTime);
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes the view's size, not just
        // how it is drawn.
        return true;
    }
}
