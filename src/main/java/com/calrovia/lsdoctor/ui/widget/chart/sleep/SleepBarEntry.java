/*
 * Bar entry that adds a colour int, defaulting to 0, to the library's constructors for plain,
 * data-carrying and stacked bars. setColor returns the entry for chaining, as in new
 * SleepBarEntry(x, y).setColor(c).
 */
package com.calrovia.lsdoctor.ui.widget.chart.sleep;

import com.github.mikephil.charting.data.BarEntry;

public class SleepBarEntry extends BarEntry {
    private int color = 0;

    public SleepBarEntry(float x, float y) {
        super(x, y);
    }

    public SleepBarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public SleepBarEntry(float x, float[] vals) {
        super(x, vals);
    }

    public SleepBarEntry(float x, float[] vals, String label) {
        super(x, vals, label);
    }

    public int getColor() {
        return color;
    }

    public SleepBarEntry setColor(int color) {
        this.color = color;
        return this;
    }
}
