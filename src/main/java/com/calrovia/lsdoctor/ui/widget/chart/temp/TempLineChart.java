/*
 * Line chart whose getYAxisRenderer hook returns a TempYAxisRenderer, so its left axis is drawn
 * with that renderer's fixed limit-line insets.
 */
package com.calrovia.lsdoctor.ui.widget.chart.temp;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.calrovia.lsdoctor.ui.widget.chart.base.BaseAppLineChart;

public class TempLineChart extends BaseAppLineChart {

    public TempLineChart(Context context) {
        super(context);
    }

    public TempLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected YAxisRenderer getYAxisRenderer() {
        // Built from the left axis and its transformer only, with the chart's own viewport handler
        // for pixel bounds.
        return new TempYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }
}
