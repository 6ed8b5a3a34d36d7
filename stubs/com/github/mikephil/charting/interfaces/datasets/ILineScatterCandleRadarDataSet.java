package com.github.mikephil.charting.interfaces.datasets;

// Stand-in for the chart library: highlight indicator lines and the shader a set is painted with.

import android.graphics.DashPathEffect;
import android.graphics.Shader;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ILineScatterCandleRadarDataSet<T extends Entry> extends IBarLineScatterCandleBubbleDataSet<T> {

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();

    float getHighlightLineWidth();

    DashPathEffect getDashPathEffectHighlight();

    /** The shader to paint the set with, or null for its plain colour. */
    Shader getShader(ViewPortHandler viewPortHandler, float[] valueToPixelMatrix, int adjustMinX, Shader.TileMode tileMode);
}
