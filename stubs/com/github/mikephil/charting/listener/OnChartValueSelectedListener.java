package com.github.mikephil.charting.listener;

// Stand-in for the chart library: told when a value is selected on a chart or the selection ends.

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
