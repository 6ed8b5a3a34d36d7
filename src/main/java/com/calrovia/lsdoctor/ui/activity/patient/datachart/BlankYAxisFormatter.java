/*
 * Y-axis formatter that turns every value into an empty string, so the axis shows no label text.
 * styleBarLineChart installs it on the left axis.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class BlankYAxisFormatter implements IAxisValueFormatter {

    final BaseChartActivity activity;

    BlankYAxisFormatter(BaseChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        return "";
    }

    /**
     * Zero decimal digits, since the labels carry no number.
     */
    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
