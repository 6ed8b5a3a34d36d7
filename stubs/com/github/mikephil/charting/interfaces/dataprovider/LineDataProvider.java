package com.github.mikephil.charting.interfaces.dataprovider;

// Stand-in for the chart library: a chart holding line data.

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {

    LineData getLineData();
}
