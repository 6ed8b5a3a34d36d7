/*
 * Line data set that paints its line with a vertical linear gradient built from caller-supplied
 * colours and positions. Callers chain setColors and setPositions after construction. getShader
 * then creates a new gradient on each call, running from the content top to the content bottom.
 */
package com.calrovia.lsdoctor.ui.widget.chart.heart;

import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class GradientLineDataSet extends LineDataSet {

    /**
     * Holds the last shader handed out by getShader; each call replaces it rather than reusing it.
     */
    private LinearGradient gradient;
    /**
     * Gradient stops may stay null, which spreads the colours evenly. Otherwise the array needs
     * one entry per colour, as LinearGradient requires.
     */
    private float positions[];
    private int[] colors;

    public GradientLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public int[] getColors() {
        return colors;
    }

    public GradientLineDataSet setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public float[] getPositions() {
        return positions;
    }

    public GradientLineDataSet setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }

    @Override
    public boolean isDrawGradient() {
        return super.isDrawGradient();
    }

    @Override
    public Shader getShader(ViewPortHandler mViewPortHandler, float[] valueToPixelMatrix, int adjustMinX, Shader.TileMode tileMode) {

        RectF mRectBuffer = new RectF();
        mRectBuffer.set(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        // Collapses the rectangle onto its right edge, so the gradient runs straight down from
        // contentTop to contentBottom with no horizontal component. CLAMP extends the end colours
        // beyond that band.
        mRectBuffer.set(mRectBuffer.right,mRectBuffer.top,mRectBuffer.right,mRectBuffer.bottom);
        gradient = new LinearGradient(mRectBuffer.left,
                mRectBuffer.top,
                mRectBuffer.right,
                mRectBuffer.bottom,
                this.colors, this.positions, Shader.TileMode.CLAMP);
        return gradient;
    }
}
