package com.github.mikephil.charting.utils;

// Stand-in for the chart library: maps values to pixels in the content rectangle and back.
// x grows to the right from the axis minimum, y grows upward from the content bottom.

import android.graphics.RectF;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mYMin;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value range shown: deltaX and deltaY values fill the content width and height. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mYMin = yChartMin;
        mScaleX = deltaX == 0 ? 0 : mViewPortHandler.contentWidth() / deltaX;
        mScaleY = deltaY == 0 ? 0 : mViewPortHandler.contentHeight() / deltaY;
    }

    /** Converts x,y value pairs to pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            // This stub maps values with one linear scale, so zoom and pan never apply; the
            // library also runs points through its touch and offset matrices.
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mXMin) * mScaleX;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) * mScaleY;
        }
    }

    public void rectValueToPixel(RectF r) {
        float[] pts = {r.left, r.top, r.right, r.bottom};
        pointValuesToPixel(pts);
        r.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
    }

    /** Like rectValueToPixel, with the y values scaled by the animation phase first. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        rectValueToPixel(r);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointD(pts[0], pts[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        double vx = mScaleX == 0 ? mXMin : mXMin + (x - mViewPortHandler.contentLeft()) / mScaleX;
        double vy = mScaleY == 0 ? mYMin : mYMin + (mViewPortHandler.contentBottom() - y) / mScaleY;
        return new MPPointD(vx, vy);
    }
}
