/*
 * Bar chart that swaps in its own touch listener, a bar renderer that draws a dashed guide line
 * over highlights, and a left-axis renderer that can paint limit-line labels. When
 * noDataTextEnabled is set, each frame first paints the no-data text and its description in the
 * upper part of the content area, and the chart refuses touch input, so the flag acts as an empty
 * mode for the view.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.ui.widget.chart.touch.AppChartTouchListener;

public class AppBarChart extends BarChart {

    public AppBarChart(Context context) {
        super(context);
    }

    public AppBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Defaults to false. The setter returns this so calls can be chained.
     */
    private boolean noDataTextEnabled;

    public boolean getNoDataTextEnabled() {
        return noDataTextEnabled;
    }

    public AppBarChart setNoDataTextEnabled(boolean noDataTextEnabled) {
        this.noDataTextEnabled = noDataTextEnabled;
        return this;
    }


    @Override
    protected void init() {
        // super.init builds the stock listener and renderers first, and the lines after it replace
        // them, so they must come after this call.
        super.init();
        mChartTouchListener = new AppChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 5f);
        mRenderer = getBarChartRenderer();
        // Built from mAxisLeft and mLeftAxisTransformer, which are in place only once super.init
        // has run.
        mAxisRendererLeft = getYAxisRenderer();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Labels and no-data text are drawn before super.onDraw, so whatever the chart then draws
        // lands on top of them.
        if (mAxisRendererLeft instanceof YAxisLimitLineRenderer) {
            ((YAxisLimitLineRenderer) mAxisRendererLeft).drawLimitLineLabels(canvas);
        }
        if (noDataTextEnabled) {
            drawNoDataText(canvas);
        }
        super.onDraw(canvas);
    }

    protected void drawNoDataText(Canvas canvas) {
        boolean hasText = !TextUtils.isEmpty(mNoDataText);
        boolean hasDescription = !TextUtils.isEmpty(mNoDataTextDescription);
        float textOffset = hasText ? Utils.calcTextHeight(mInfoPaint, mNoDataText) : 0;
        mInfoPaint.setColor(mNoDataTextColor);
        // The text sits a quarter of the way down the content area, pushed down by half the text
        // height: contentTop 20, contentHeight 400 and text height 30 give 20 + 100 + 15 = 135,
        // and a description would go at 165.
        float y = mViewPortHandler.contentTop() + mViewPortHandler.contentHeight() / 2 / 2 + textOffset / 2;
        if (hasText) {
            canvas.drawText(mNoDataText, mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2, y, mInfoPaint);
            if (hasDescription) {
                y += textOffset;
            }
        }
        if (hasDescription) {
            canvas.drawText(mNoDataTextDescription, mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2, y, mInfoPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While no-data mode is on, false is returned, so the chart handles no gestures and the
        // event is left unconsumed for the parent.
        return getNoDataTextEnabled() ? false : super.onTouchEvent(event);
    }

    protected HighlightBarRenderer getBarChartRenderer() {
        return new HighlightBarRenderer(this, mAnimator, mViewPortHandler);
    }

    protected YAxisRenderer getYAxisRenderer() {
        return new YAxisLimitLineRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }

    @Override
    public float getLowestVisibleX() {
        return super.getLowestVisibleX();
    }

    @Override
    public float getHighestVisibleX() {
        return super.getHighestVisibleX();
    }
}
