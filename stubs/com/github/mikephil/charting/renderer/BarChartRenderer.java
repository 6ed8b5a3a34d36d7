package com.github.mikephil.charting.renderer;

// Stand-in for the chart library (written from this app's callers): draws each bar (or each part
// of a stacked bar) as a rectangle with the data set's corner radius, its value labels, and the
// highlighted bar.

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    /** Corner radius of the data set drawn last. */
    protected float mRadius;
    private final Path mMarkerPath = new Path();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float half = data.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            mRadius = set.getRadius();
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.isStacked()) {
                    Range[] ranges = e.getRanges();
                    for (int j = 0; j < ranges.length; j++) {
                        drawBar(c, trans, e.getX(), ranges[j].to, ranges[j].from, half, set.getColor(j));
                    }
                } else {
                    drawBar(c, trans, e.getX(), e.getY(), 0f, half, set.getColor(i));
                }
            }
        }
    }

    private void drawBar(Canvas c, Transformer trans, float x, float y1, float y2, float half, int color) {
        mBarRect.set(x - half, y1, x + half, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
        mRenderPaint.setColor(color);
        drawRoundRect(c, mRenderPaint, mBarRect.left, mBarRect.top, mBarRect.right, mBarRect.bottom, mRadius);
    }

    protected void drawRoundRect(Canvas c, Paint paint, float left, float top, float right, float bottom, float radius) {
        // Corners are rounded by the data set's radius, where the library draws plain rectangles
        // with drawRect.
        c.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, paint);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getValueTextSize() <= 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                // Labels always go 4dp above the value's point, even for negative values, and
                // stacked bars show only the entry's y. The library offsets by 4.5dp, can place
                // labels inside the bar or below negative bars, and labels each stacked part.
                drawValue(c, e.getY(), pt[0], pt[1] - Utils.convertDpToPixel(4f),
                        set.getValueTextColor(), set.getValueTextSize());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** Covers the highlighted bar with the highlight colour at the set's highlight alpha. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX());
            if (!isInBoundsX(e, set)) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // This always spans 0 to the entry's y and ignores the stack index and
            // isHighlightFullBarEnabled, which the library uses to pick one stacked part or the
            // full positive and negative span.
            prepareBarHighlight(e.getX(), e.getY(), 0f, data.getBarWidth() / 2f,
                    mChart.getTransformer(set.getAxisDependency()));
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Puts the pixel rectangle of the bar from y1 to y2 at x into mBarRect. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    /** The marker goes to the middle of the bar's top edge. */
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }

    /** A small triangle in the highlight colour, pointing down at x,y from above. */
    protected void drawHighlightMarker(Canvas c, float x, float y, IBarDataSet set) {
        float size = Utils.convertDpToPixel(5f);
        mMarkerPath.reset();
        mMarkerPath.moveTo(x, y);
        mMarkerPath.lineTo(x - size, y - size * 1.5f);
        mMarkerPath.lineTo(x + size, y - size * 1.5f);
        mMarkerPath.close();
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(set.getHighLightColor());
        c.drawPath(mMarkerPath, mHighlightPaint);
    }
}
