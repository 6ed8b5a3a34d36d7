/*
 * A YAxis subclass whose constructors and width calculation all defer to the library YAxis, so it
 * behaves exactly like one.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

public class AppYAxis extends YAxis {
    public AppYAxis(AxisDependency position) {
        super(position);
    }

    public AppYAxis() {
    }


    @Override
    public float getRequiredWidthSpace(Paint p) {
        float f = super.getRequiredWidthSpace(p);
        return f;

    }
}
