package com.github.mikephil.charting.components;

// Stand-in for the chart library: a limit line that also carries a picture, which the app's
// limit-line renderer draws at the line's left end.

import android.graphics.Bitmap;

public class BitmapLimitLine extends LimitLine {

    private final Bitmap mDrawBitmap;

    public BitmapLimitLine(float limit, String label, Bitmap drawBitmap) {
        super(limit, label);
        mDrawBitmap = drawBitmap;
    }

    public Bitmap getDrawBitmap() {
        return mDrawBitmap;
    }
}
