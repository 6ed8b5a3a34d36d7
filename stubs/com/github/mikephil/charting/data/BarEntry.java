package com.github.mikephil.charting.data;

// Stand-in for the chart library: a bar's value, or the values of a stacked bar (y is their sum).

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

    private float[] yVals;
    private Range[] ranges;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setStack(vals);
    }

    public BarEntry(float x, float[] vals, String label) {
        super(x, sum(vals), label);
        setStack(vals);
    }

    private static float sum(float[] vals) {
        float s = 0;
        for (float v : vals) s += v;
        return s;
    }

    private void setStack(float[] vals) {
        yVals = vals;
        ranges = new Range[vals.length];
        float neg = 0, pos = 0;
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0) {
                ranges[i] = new Range(neg, neg + v);
                neg += v;
            } else {
                ranges[i] = new Range(pos, pos + v);
                pos += v;
            }
        }
        positiveSum = pos;
        negativeSum = -neg;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /** Each stacked value's span from its bottom to its top. */
    public Range[] getRanges() {
        return ranges;
    }

    public float getPositiveSum() {
        return isStacked() ? positiveSum : Math.max(getY(), 0);
    }

    /** The size of the negative part, as a positive number. */
    public float getNegativeSum() {
        return isStacked() ? negativeSum : Math.max(-getY(), 0);
    }
}
