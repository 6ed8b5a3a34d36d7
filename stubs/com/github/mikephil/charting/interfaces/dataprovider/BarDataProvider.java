package com.github.mikephil.charting.interfaces.dataprovider;

// Stand-in for the chart library: a chart holding bar data.

import com.github.mikephil.charting.data.BarData;

/**
 * The library's BarDataProvider also has isDrawBarShadowEnabled and isDrawValueAboveBarEnabled.
 */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {

    BarData getBarData();

    boolean isHighlightFullBarEnabled();
}
