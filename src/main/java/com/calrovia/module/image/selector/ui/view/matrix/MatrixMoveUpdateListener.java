/*
 * Handles each fling frame: it adds the animated value to the view's matrix on one axis (0 is
 * horizontal, any other value vertical), then clamps translation and applies the matrix, so the
 * image stops at its edges.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.animation.ValueAnimator;

import com.calrovia.module.image.selector.util.Logger;

class MatrixMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int axis;
    final MatrixImageView view;

    MatrixMoveUpdateListener(MatrixImageView view,int axis) {
        this.view = view;
        this.axis = axis;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentValue = (Float) animation.getAnimatedValue();

        Logger.log("onAnimationUpdate "+axis+" "+currentValue);
        if (axis == 0) {
            view.drawMatrix.postTranslate(currentValue, 0);
        } else {
            view.drawMatrix.postTranslate(0, currentValue);
        }
        view.clampTranslation();

        view.setImageMatrix(view.drawMatrix);
    }
}
