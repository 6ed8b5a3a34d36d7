package com.github.mikephil.charting.highlight;

// Stand-in for the chart library (written from this app's callers): which value of which data set
// is highlighted, and where on the canvas the renderer drew it.

public class Highlight {

    private final float mX;
    private float mY = Float.NaN;
    private float mXPx;
    private float mYPx;
    private final int mDataSetIndex;
    /**
     * No constructor here takes a stack index, so it always stays -1, unlike the library, which
     * has a constructor that sets it for stacked bars.
     */
    private int mStackIndex = -1;
    private float mDrawX = Float.NaN;
    private float mDrawY = Float.NaN;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex) {
        mX = x;
        mY = y;
        mXPx = xPx;
        mYPx = yPx;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getXPx() {
        return mXPx;
    }

    public float getYPx() {
        return mYPx;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /** The stacked value highlighted, or -1 for the whole bar. */
    public int getStackIndex() {
        return mStackIndex;
    }

    public void setDraw(float x, float y) {
        mDrawX = x;
        mDrawY = y;
    }

    public float getDrawX() {
        return mDrawX;
    }

    public float getDrawY() {
        return mDrawY;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mX == mX && h.mDataSetIndex == mDataSetIndex && h.mStackIndex == mStackIndex;
    }
}
