package com.github.mikephil.charting.utils;

// Stand-in for the chart library: a point in float precision, used for marker offsets.

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }
}
