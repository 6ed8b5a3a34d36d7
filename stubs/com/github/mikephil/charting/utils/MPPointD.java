package com.github.mikephil.charting.utils;

// Stand-in for the chart library: a point in double precision (pixels or values).

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
