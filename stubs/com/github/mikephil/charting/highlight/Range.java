package com.github.mikephil.charting.highlight;

// Stand-in for the chart library: the span of one value in a stacked bar.

public final class Range {
    public float from;
    public float to;

    /**
     * The library's Range also has contains, isLarger and isSmaller; this one only holds the
     * bounds.
     */
    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
