/*
 * Bar chart for step data that adds nothing to AppBarChart; its three constructors forward to the
 * parent's for creation from code, from XML, and from XML with a default style.
 */
package com.calrovia.lsdoctor.ui.widget.chart.step;

import android.content.Context;
import android.util.AttributeSet;

import com.calrovia.lsdoctor.ui.widget.chart.AppBarChart;

public class StepChart extends AppBarChart {
    public StepChart(Context context) {
        super(context);
    }

    public StepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
