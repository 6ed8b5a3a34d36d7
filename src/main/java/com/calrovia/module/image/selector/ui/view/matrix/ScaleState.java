/*
 * Holds the zoom and pan values read from a draw matrix; every call to update overwrites all of
 * them.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.graphics.Matrix;

/**
 * The zoom and pan state read from the draw matrix. x and y tell, per axis, whether the image can
 * pan: 1 it fits (no pan), 2 it can pan both ways, 3 it is at its left/top edge, 4 at its
 * right/bottom edge (MatrixViewPager lets the pager take the drag toward an edge).
 */
class ScaleState {
    int x = 1;
    int y = 1;
    float currentScale;
    float transX;
    float transY;
    /** How far the image can move left/up from its left/top edge, 0 when it fits. */
    float maxTransX;
    float maxTransY;

    private final float[] values = new float[9];

    void update(Matrix matrix, float fitScale, float maxScaleFactor, int drawableWidth, int drawableHeight,
                int viewWidth, int viewHeight) {
        matrix.getValues(values);
        // Only the X scale is read, so both axes are taken to be scaled alike.
        currentScale = values[Matrix.MSCALE_X];
        transX = values[Matrix.MTRANS_X];
        transY = values[Matrix.MTRANS_Y];
        // The scaled size minus the view size, e.g. scale 2 with a 600 px wide drawable in a 1000
        // px view gives 1200 − 1000 = 200.
        maxTransX = Math.max(0, currentScale * drawableWidth - viewWidth);
        maxTransY = Math.max(0, currentScale * drawableHeight - viewHeight);
        // maxScaleFactor bounds the zoom in MatrixImageView itself; past fit the edges decide.
        boolean zoomed = currentScale > fitScale;
        x = edgeState(zoomed, transX, maxTransX);
        y = edgeState(zoomed, transY, maxTransY);
    }

    /**
     * With maxTrans 200: a trans of 0 or more gives 3, −200 or less gives 4, and −100 gives 2.
     */
    private static int edgeState(boolean zoomed, float trans, float maxTrans) {
        if (!zoomed || maxTrans <= 0) {
            return 1;
        }
        if (trans >= 0) {
            return 3;
        }
        if (trans <= -maxTrans) {
            return 4;
        }
        return 2;
    }
}
