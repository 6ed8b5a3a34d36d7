package com.github.mikephil.charting.interfaces.datasets;

// Stand-in for the chart library: a data set drawn on x/y axes, with a highlight colour.

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {

    int getHighLightColor();
}
