/*
 * Chart data container typed to DoubleLineDataSet, with nothing added to its base class.
 */
package com.calrovia.chart.sleep;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public class DoubleLineData extends BarLineScatterCandleBubbleData<DoubleLineDataSet> {

}
