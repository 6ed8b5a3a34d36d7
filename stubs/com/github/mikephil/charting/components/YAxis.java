package com.github.mikephil.charting.components;

// Stand-in for the chart library (written from this app's callers): a vertical axis on the left or
// right, with a zero line and 10% space above and below the data.

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;
    private float mZeroLineWidth = 1f;
    private boolean mDrawTopYLabelEntry = true;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public void setZeroLineWidth(float widthDp) {
        mZeroLineWidth = Utils.convertDpToPixel(widthDp);
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    @Override
    protected float spaceBelow(float range) {
        // Fixed at 10% in this stub; in the library the space below and the space above are set
        // percentages.
        return range * 0.1f;
    }

    @Override
    protected float spaceAbove(float range) {
        return range * 0.1f;
    }

    /** Whether the labels take room beside the content area. */
    public boolean needsOffset() {
        // The library also needs the labels to be drawn outside the chart; this stub ignores the
        // label position.
        return isEnabled() && isDrawLabelsEnabled();
    }

    /** The width the labels need: the longest label plus the x offset on both sides. */
    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        return Utils.calcTextWidth(p, getLongestLabel()) + getXOffset() * 2f;
    }
}
