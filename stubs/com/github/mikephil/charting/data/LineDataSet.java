package com.github.mikephil.charting.data;

// Stand-in for the chart library (written from this app's callers): a line's style (mode, width,
// circles, dash) and its optional vertical gradient.

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineDataSet extends LineScatterCandleRadarDataSet<Entry> implements ILineDataSet {

    public enum Mode {
        /**
         * The library's enum also has STEPPED and HORIZONTAL_BEZIER.
         */
        LINEAR, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = Utils.convertDpToPixel(1f);
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private float mCircleHoleRadius = Utils.convertDpToPixel(2f);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    private DashPathEffect mDashPathEffect;
    private boolean mDrawGradient;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setLineWidth(float widthDp) {
        // Unlike the library, which clamps the width to between 0 and 10 dp, this stub takes any
        // width.
        mLineWidth = Utils.convertDpToPixel(widthDp);
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setCircleRadius(float radiusDp) {
        // The library ignores a radius below 1 dp; this stub takes any value.
        mCircleRadius = Utils.convertDpToPixel(radiusDp);
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleHoleRadius(float radiusDp) {
        // The library ignores a hole radius below 0.5 dp; this stub takes any value.
        mCircleHoleRadius = Utils.convertDpToPixel(radiusDp);
    }

    @Override
    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColorHole(int color) {
        mCircleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setDrawGradient(boolean drawGradient) {
        mDrawGradient = drawGradient;
    }

    @Override
    public boolean isDrawGradient() {
        return mDrawGradient;
    }

    /** A top-to-bottom gradient through the set's colours over the content area. */
    @Override
    public Shader getShader(ViewPortHandler viewPortHandler, float[] valueToPixelMatrix, int adjustMinX,
                            Shader.TileMode tileMode) {
        int[] colors = new int[Math.max(2, mColors.size())];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getColor(i);
        }
        return new LinearGradient(0, viewPortHandler.contentTop(), 0, viewPortHandler.contentBottom(),
                colors, null, tileMode);
    }
}
