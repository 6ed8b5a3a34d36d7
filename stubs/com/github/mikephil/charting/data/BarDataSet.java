package com.github.mikephil.charting.data;

// Stand-in for the chart library: bars' corner radius and highlight alpha.

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

    private float mRadius;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Corner radius of each bar, in dp. */
    public void setRadius(float radiusDp) {
        mRadius = Utils.convertDpToPixel(radiusDp);
    }

    @Override
    public float getRadius() {
        return mRadius;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
