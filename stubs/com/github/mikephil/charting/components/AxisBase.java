package com.github.mikephil.charting.components;

// Stand-in for the chart library (written from this app's callers): an axis' range (from the data
// or set by the app), its label values, grid/axis-line/label switches and limit lines.

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mDrawLimitLinesBehindData;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    /** The label values computed by calculate(), and the decimals they are shown with. */
    public float[] mEntries = new float[0];
    public int mDecimals;

    private final IAxisValueFormatter mDefaultFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Plain digits with no grouping, so 1000 shows as "1000"; the library's default axis
            // formatter groups thousands, giving "1,000".
            return String.format(java.util.Locale.US, "%." + mDecimals + "f", value);
        }

        @Override
        public int getDecimalDigits() {
            return mDecimals;
        }
    };

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridLineWidth(float widthDp) {
        mGridLineWidth = Utils.convertDpToPixel(widthDp);
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** count labels; forced: exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // The library clamps the count to 2..25; this stub only raises it to at least 1.
        mLabelCount = Math.max(1, count);
        mForceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter == null ? mDefaultFormatter : mAxisValueFormatter;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** The minimum follows the data again. */
    public void resetAxisMinValue() {
        mCustomAxisMin = false;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Space added below and above the data range when the app sets no bound. */
    protected float spaceBelow(float range) {
        return 0;
    }

    protected float spaceAbove(float range) {
        return 0;
    }

    /** Sets the range from the data's and the app's bounds. */
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - spaceBelow(range);
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + spaceAbove(range);
        if (max == min) {
            if (!mCustomAxisMax) max += 1;
            if (!mCustomAxisMin) min -= 1;
            if (max == min) max += 1;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeEntries();
    }

    private void computeEntries() {
        double min = mAxisMinimum, range = mAxisRange;
        double interval;
        if (mForceLabels) {
            interval = mLabelCount > 1 ? range / (mLabelCount - 1) : range;
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            // The step keeps whatever leading digit this rounding gives (7 stays 7); the library's
            // axis renderer raises a leading digit above 5 to the next power of ten (7 becomes
            // 10).
            interval = Utils.roundToNextSignificant(range / mLabelCount);
            if (interval <= 0) {
                mEntries = new float[0];
                return;
            }
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(mAxisMaximum / interval) * interval;
            int n = (int) Math.round((last - first) / interval) + 1;
            mEntries = new float[Math.max(n, 0)];
            for (int i = 0; i < mEntries.length; i++) {
                mEntries[i] = (float) (first + i * interval);
            }
        }
        mDecimals = interval > 0 && interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    public String getFormattedLabel(int index) {
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && text.length() > longest.length()) longest = text;
        }
        return longest;
    }
}
