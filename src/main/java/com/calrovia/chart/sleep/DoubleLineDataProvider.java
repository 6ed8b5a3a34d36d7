/*
 * Lets the renderer and the highlighter share the chart's data and its entry rectangles. The
 * renderer stores the rectangles through setRectFList while drawing, and the highlighter reads
 * them back for hit tests.
 */
package com.calrovia.chart.sleep;

import android.graphics.RectF;

import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

import java.util.List;

public interface DoubleLineDataProvider extends BarLineScatterCandleBubbleDataProvider {

    DoubleLineData getDoubleLineData();

    List<RectF> getRectFList();

    void setRectFList(List<RectF> list);

}
