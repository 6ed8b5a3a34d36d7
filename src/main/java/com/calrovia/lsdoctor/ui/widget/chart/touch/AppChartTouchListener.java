/*
 * A BarLineChartTouchListener subclass that adds nothing. Its constructor passes the chart, touch
 * matrix and drag trigger distance straight to the library listener, so gesture handling is
 * exactly the library's until members are added here.
 */
package com.calrovia.lsdoctor.ui.widget.chart.touch;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

public class AppChartTouchListener extends BarLineChartTouchListener {

    public AppChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }


}
