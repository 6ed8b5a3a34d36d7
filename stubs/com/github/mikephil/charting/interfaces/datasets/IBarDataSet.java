package com.github.mikephil.charting.interfaces.datasets;

// Stand-in for the chart library: what the bar renderer reads from a bar data set.

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IBarLineScatterCandleBubbleDataSet<BarEntry> {

    float getRadius();

    int getHighLightAlpha();
}
