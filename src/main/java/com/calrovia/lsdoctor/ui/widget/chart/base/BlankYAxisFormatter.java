/*
 * Formats every Y axis value as an empty string, so the left axis shows no label text.
 */
package com.calrovia.lsdoctor.ui.widget.chart.base;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class BlankYAxisFormatter implements IAxisValueFormatter {

    final BaseAppLineChart chart;

    BlankYAxisFormatter(BaseAppLineChart baseAppLineChart) {
        chart = baseAppLineChart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Any value, including NaN or negatives, gives the same empty text.
        return "";
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
