/*
 * A chart view that draws double-line data through DoubleLineRenderer and picks highlights through
 * RectHighlighter. init installs both and applies fixed styling: no grid, legend, axes, drag or
 * zoom, a 0 to 7 left axis, and touch on. While drawing, the renderer computes one rectangle per
 * entry and stores the list here. The highlighter and the highlight drawing read that list back,
 * so it stays null until the first draw. notifyDataSetChanged clears the renderer's outline cache
 * so new data is rebuilt on the next draw.
 */
package com.calrovia.chart.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class DoubleLineGradientFilledChart extends BarLineChartBase<DoubleLineData> implements DoubleLineDataProvider {

    private List<RectF> rectFList;

    public DoubleLineGradientFilledChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DoubleLineGradientFilledChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleLineGradientFilledChart(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // Installed after super.init, which replaces the renderer set by the base class.
        // notifyDataSetChanged casts mRenderer to DoubleLineRenderer, so it must stay of that
        // type.
        mRenderer = new DoubleLineRenderer(this, mAnimator, mViewPortHandler);
        setHighlighter(new RectHighlighter(this));
        configureChart();
    }

    protected void configureChart() {
        setDrawGridBackground(false);
        setDescription("");
        setNoDataText("");
        setNoDataTextColor(Color.WHITE);
        setTouchEnabled(true);
        setDragEnabled(false);
        setScaleEnabled(false);
        setDoubleTapToZoomEnabled(false);
        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);
        // The renderer scales heights by the data set's own yMax, not by this axis range.
        getAxisLeft().setAxisMaxValue(7);
        getAxisLeft().setAxisMinValue(0);
        getAxisLeft().setEnabled(false);
        getXAxis().setEnabled(false);
        setTouchEnabled(true);
        setExtraTopOffset(30);
    }

    /**
     * Draws one marker per highlight at the highlight's stored draw position, which
     * RectHighlighter sets to the raw touch point.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (mMarker == null ||
            !isDrawMarkersEnabled() ||
            !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            mData.getDataSetByIndex(highlight.getDataSetIndex());

            float[] pos = new float[2];
            pos[0] = highlight.getDrawX();
            pos[1] = highlight.getDrawY();

            // No Entry is passed, so the marker has to build its content from the Highlight alone.
            mMarker.refreshContent(null, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        DoubleLineRenderer renderer = (DoubleLineRenderer) mRenderer;
        // Without clearing, the renderer would keep drawing the outline it cached for the old
        // data. invalidate then requests the redraw that rebuilds it.
        renderer.clearCache();
        invalidate();
    }

    @Override
    public DoubleLineData getDoubleLineData() {
        return mData;
    }

    @Override
    public List<RectF> getRectFList() {
        // Null until the renderer first rebuilds an outline, and replaced on each rebuild.
        return rectFList;
    }

    @Override
    public void setRectFList(List<RectF> rectFList) {
        this.rectFList = rectFList;
    }
}
