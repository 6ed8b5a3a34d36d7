/*
 * Handles each frame of the close animation. It linearly interpolates translation, scale and
 * background alpha by the animated fraction, and rebuilds the view's matrix as a scale about the
 * origin followed by a translation. It notifies the view's touch-down listener once the fraction
 * reaches 1.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.animation.ValueAnimator;

class MatrixAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MatrixAnimImageView view;
    final float startX;
    final int targetX;
    final float startY;
    final int targetY;
    final float startScale;

    final int startAlpha;

    MatrixAnimUpdateListener(MatrixAnimImageView view, float startX, int targetX, float startY, int targetY, float startScale, int startAlpha) {
        this.view = view;
        this.startX = startX;
        this.targetX = targetX;
        this.startY = startY;
        this.targetY = targetY;
        this.startScale = startScale;
        this.startAlpha = startAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();

        // With startX 0, targetX 540 and f = 0.5, the image's left edge sits at 270, and a
        // starting alpha of 255 becomes 127.
        float translateX = startX + (targetX - startX) * f;
        float translateY = startY + (targetY - startY) * f;

        float scale = startScale + (view.targetScale - startScale) * f;

        // The matrix is rebuilt from scratch each frame, so no earlier frame's transform
        // accumulates.
        view.drawMatrix.reset();
        view.drawMatrix.postScale(scale, scale, 0, 0);
        view.drawMatrix.postTranslate(translateX, translateY);

        view.setImageMatrix(view.drawMatrix);

        {
            float afterAlpha = startAlpha + (0 - startAlpha) * f;
            view.setBackgroundAlpha((int) afterAlpha);
        }

        if (f == 1) {
            if (view.touchDownListener != null) {
                view.touchDownListener.onTouchDown(view);
            }
        }
    }
}
