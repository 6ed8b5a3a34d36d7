/*
 * Renders blood-sugar left-axis limit lines over a fixed span, starting 25dp from the left and
 * ending 20dp before the chart width. Neither end depends on the content area or on which
 * LimitLine is drawn.
 */
package com.calrovia.lsdoctor.ui.widget.chart.bs;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.calrovia.util.display.DensityUtils;
import com.calrovia.lsdoctor.ui.widget.chart.YAxisLimitLineRenderer;

public class BloodSugarYAxisRenderer extends YAxisLimitLineRenderer {

    public BloodSugarYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler,yAxis,trans);
    }

    @Override
    protected float getLineStartX(LimitLine limitLine) {
        return DensityUtils.dpToPx(25f);
    }

    @Override
    protected float getLineEndX(LimitLine limitLine) {
        return mViewPortHandler.getChartWidth() - DensityUtils.dpToPx(20f);
    }

}
