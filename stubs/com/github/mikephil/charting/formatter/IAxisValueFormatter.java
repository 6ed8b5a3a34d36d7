package com.github.mikephil.charting.formatter;

// Stand-in for the chart library (written from this app's callers): turns an axis value into its
// label text.

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);

    /** How many decimals the labels show. */
    int getDecimalDigits();
}
