/*
 * Data set contract adding the stroke width, the x shift for bottom-edge step points and the cap
 * on corner radius, all read by DoubleLineRenderer.
 */
package com.calrovia.chart.sleep;

import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;

public interface DoubleLineDataSet extends ILineScatterCandleRadarDataSet<DoubleLineEntry> {

    float getStrokeWidth(); // 描边的宽度

    float getCurveFactor(); // 折角偏移量

    float getMaxCornerRadius(); // 圆角最大半径

}
