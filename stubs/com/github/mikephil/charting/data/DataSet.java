package com.github.mikephil.charting.data;

// Stand-in for the chart library (written from this app's callers): entries sorted by x, their
// value range, lookup by x, and the shared style settings of every data set.

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    /** Which entry an x lookup takes: the next one up, the next one down, or the nearest. */
    public enum Rounding {
        /**
         * The library calls the nearest-entry mode CLOSEST rather than RECENT.
         */
        UP, DOWN, RECENT
    }

    protected List<T> mValues;
    protected float mYMax, mYMin, mXMax, mXMin;
    protected List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mVisible = true;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private float mValueTextSize = Utils.convertDpToPixel(9f);
    private int mValueTextColor = Color.BLACK;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            mYMax = Math.max(mYMax, e.getY());
            mYMin = Math.min(mYMin, e.getY());
            mXMax = Math.max(mXMax, e.getX());
            mXMin = Math.min(mXMin, e.getX());
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    @Override
    public T getEntryForXValue(float xValue) {
        return getEntryForXValue(xValue, Rounding.RECENT);
    }

    @Override
    public T getEntryForXValue(float xValue, Rounding rounding) {
        int index = getEntryIndex(xValue, rounding);
        return index < 0 ? null : mValues.get(index);
    }

    /** Index of the entry found for xValue (entries sorted by x), or -1 when there are none. */
    public int getEntryIndex(float xValue, Rounding rounding) {
        int size = mValues.size();
        if (size == 0) {
            return -1;
        }
        int low = 0, high = size;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (mValues.get(mid).getX() < xValue) low = mid + 1;
            else high = mid;
        }
        // low: first entry with x >= xValue
        if (low < size && mValues.get(low).getX() == xValue) {
            return low;
        }
        if (rounding == Rounding.UP) {
            return Math.min(low, size - 1);
        }
        if (rounding == Rounding.DOWN) {
            return Math.max(low - 1, 0);
        }
        if (low == 0) return 0;
        if (low == size) return size - 1;
        float below = xValue - mValues.get(low - 1).getX();
        float above = mValues.get(low).getX() - xValue;
        return above < below ? low : low - 1;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    /** The colours repeat when there are fewer than entries. */
    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextSize(float sizeDp) {
        mValueTextSize = Utils.convertDpToPixel(sizeDp);
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }
}
