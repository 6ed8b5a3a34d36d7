/*
 * Extends the zoomable image view with an animated close. A long enough downward swipe no longer
 * notifies the touch-down listener at once. Instead, the image animates over 300 ms from its
 * current matrix to scale targetScale at imageBean's left and top, or at the view center when
 * there is no bean, while the background fades to 0. MatrixAnimUpdateListener calls the listener
 * when the animation ends.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

public class MatrixAnimImageView extends MatrixImageView {

    private Matrix tempMatrix;
    ImageViewBean imageBean;

    public MatrixAnimImageView(Context context) {
        super(context);
        initTempMatrix();
    }

    public MatrixAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTempMatrix();
    }

    public MatrixAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTempMatrix();
    }

    private void initTempMatrix() {
        tempMatrix=new Matrix();
    }


    @Override
    protected boolean handleSwipeClose() {
        startCloseAnimation();
        return true;
    }

    private ValueAnimator previousAnimator;

    public void startCloseAnimation() {
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        int startAlpha = getBackgroundAlpha();

        float values[] = new float[9];
        drawMatrix.getValues(values);
        // Scale comes from the Y scale entry and the start position from the translate entries, so
        // the animation starts exactly where the drag left the image.
        float scale = values[Matrix.MSCALE_Y];

        float startX = values[Matrix.MTRANS_X];
        float startY = values[Matrix.MTRANS_Y];
        int targetX = viewWidth / 2;
        int targetY = viewHeight / 2;
        if (imageBean != null) {
            targetX = imageBean.getLeft();
            targetY = imageBean.getTop();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new MatrixAnimUpdateListener(this, startX, targetX, startY, targetY, scale, startAlpha));

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(0);
        animator.setDuration(300);
        animator.start();

    }

    /**
     * Final scale of the close animation; left at 0, the image shrinks to nothing as it reaches
     * the target.
     */
    float targetScale = 0;

    /**
     * Empty, so unlike the parent, this view does not snap back to fit when the fit scale is
     * computed.
     */
    @Override
    protected void onScaleCalculated() {

    }
}
