/*
 * Line chart that installs a custom left axis, the flag-checking AppHighlighter, its own touch
 * listener, a crosshair renderer and a limit-line label renderer. After the normal draw it paints
 * limit-line labels and, when enabled, a no-data text and description that can be shifted by an
 * offset. A limitLinesBehindData setting is mirrored, inverted, onto the left axis, and it decides
 * whether drawDataCallback paints all three axes' limit lines.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.ui.widget.chart.touch.AppChartTouchListener;

public class AppLineChart extends LineChart {

    public AppLineChart(Context context) {
        super(context);
    }

    public AppLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean noDataTextEnabled;


    /**
     * 设置是否画无数据的字符串
     */
    public AppLineChart setNoDataTextEnabled(boolean enabled) {
        noDataTextEnabled = enabled;
        return this;
    }


    /**
     * 高亮显示点
     */
    @Override
    public void highlightValue(Highlight highlight) {


        // Tells the listener that the selection was cleared, but only when there was a highlight
        // to clear. The base class then removes it.
        if (highlight == null && mIndicesToHighlight != null && mSelectionListener != null) {
            mSelectionListener.onNothingSelected();
        }


        super.highlightValue(highlight);
    }

    @Override
    protected void init() {
        super.init();
        // mAxisLeft is set after super.init, which makes its own plain axis, and before the
        // renderer below is built on it.
        mAxisLeft = getYAxis();
        setHighlighter(new AppHighlighter(this));

        mChartTouchListener = new AppChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 5f);
        // Returns a CrosshairLineRenderer, which setHighlightDotBitmap relies on when it casts
        // mRenderer.
        mRenderer = getLineChartRenderer();
        mAxisRendererLeft = getYAxisRenderer();
        // Sets the axis flag to the inverse of limitLinesBehindData, the same rule the setter
        // applies.
        getAxisLeft().setDrawLimitLinesBehindData(!getLimitLinesBehindData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the bar chart, the extras are drawn after super.onDraw, so labels and no-data
        // text appear over the chart.
        super.onDraw(canvas);
        if (mAxisRendererLeft instanceof YAxisLimitLineRenderer) {
            ((YAxisLimitLineRenderer) mAxisRendererLeft).drawLimitLineLabels(canvas);

        }
        if (noDataTextEnabled) {
            drawNoDataText(canvas);
        }
    }


    protected void drawNoDataText(Canvas c) {
        drawNoDataTextOffset(c, 0, 0);
    }

    protected void drawNoDataTextOffset(Canvas c, float xOffset, float yOffset) {
        boolean hasText = !TextUtils.isEmpty(mNoDataText);
        boolean hasDescription = !TextUtils.isEmpty(mNoDataTextDescription);
        float textOffset = hasText ? Utils.calcTextHeight(mInfoPaint, mNoDataText) : 0;
        mInfoPaint.setColor(mNoDataTextColor);
        // Same placement as the bar chart, but with a 4 dp gap before the description and both
        // lines moved by the offsets. With contentLeft 0, contentWidth 600 and xOffset 10, the
        // text is drawn at x = 310.
        float y = mViewPortHandler.contentTop() + mViewPortHandler.contentHeight() / 2 / 2 + textOffset / 2;
        float x = mViewPortHandler.contentLeft() + xOffset + mViewPortHandler.contentWidth() / 2;
        if (hasText) {
            c.drawText(mNoDataText, x, yOffset + y, mInfoPaint);
            if (hasDescription) {
                y += textOffset + Utils.convertDpToPixel(4);
            }
        }
        if (hasDescription) {
            c.drawText(mNoDataTextDescription, x, y + yOffset, mInfoPaint);
        }
    }

    @Override
    protected void drawDataCallback(Canvas c) {
        // Draw the limit lines on top of the data
        if (!limitLinesBehindData) {
            // Draws the x, left and right limit lines here only when they are not meant to sit
            // behind the data.
            mXAxisRenderer.renderLimitLines(c);
            mAxisRendererLeft.renderLimitLines(c);
            mAxisRendererRight.renderLimitLines(c);
        }
    }

    private boolean limitLinesBehindData = false;

    public boolean getLimitLinesBehindData() {
        return limitLinesBehindData;
    }

    public AppLineChart setLimitLinesBehindData(boolean limitLinesBehindData) {
        this.limitLinesBehindData = limitLinesBehindData;
        // The left axis is given the opposite value, so this field and the axis flag always change
        // together.
        getAxisLeft().setDrawLimitLinesBehindData(!limitLinesBehindData);
        return this;
    }


    protected YAxis getYAxis() {
        return new AppYAxis(YAxis.AxisDependency.LEFT);
    }

    protected CrosshairLineRenderer getLineChartRenderer() {
        return new CrosshairLineRenderer(this, mAnimator, mViewPortHandler);
    }

    protected YAxisRenderer getYAxisRenderer() {
        return new YAxisLimitLineRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }


    /**
     * Works only while mRenderer is still the CrosshairLineRenderer set in init. Another renderer
     * type would make the cast throw ClassCastException.
     */
    public void setHighlightDotBitmap(Bitmap bitmap) {
        ((CrosshairLineRenderer) mRenderer).setBitmap(bitmap);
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
