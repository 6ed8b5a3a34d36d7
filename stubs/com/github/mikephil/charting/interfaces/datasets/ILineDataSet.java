package com.github.mikephil.charting.interfaces.datasets;

// Stand-in for the chart library: what the line renderer reads from a line data set.

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends ILineScatterCandleRadarDataSet<Entry> {

    LineDataSet.Mode getMode();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleColor();

    int getCircleHoleColor();

    DashPathEffect getDashPathEffect();

    boolean isDrawGradient();
}
