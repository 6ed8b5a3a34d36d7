/*
 * Blood-sugar line chart that differs from BaseAppLineChart only in its left-axis renderer.
 */
package com.calrovia.lsdoctor.ui.widget.chart.bs;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.calrovia.lsdoctor.ui.widget.chart.base.BaseAppLineChart;

public class BloodSugarLineChart extends BaseAppLineChart{

    public BloodSugarLineChart(Context context) {
        super(context);
    }

    public BloodSugarLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodSugarLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected YAxisRenderer getYAxisRenderer(){
        // Builds the renderer from this chart's viewport handler, left axis and left transformer,
        // so limit-line values map with the same scale as the left axis.
        return new BloodSugarYAxisRenderer(mViewPortHandler, mAxisLeft,
                mLeftAxisTransformer);
    }


}
