/*
 * Bar renderer whose highlight draws a dashed vertical line from the top of the canvas down to the
 * top of the selected bar. It then draws a rounded rectangle over that bar in the data set's
 * highlight colour and alpha. drawHighlighted works out the bar's value span, has the base class
 * fill mBarRect, and passes the bar's centre and top to drawHighlightLine, which reuses one Path
 * and one Paint across calls.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HighlightBarRenderer extends BarChartRenderer {
    /**
     * Built by setDashPattern. The constructor sets 10 px dashes with 5 px gaps and a phase of 10.
     */
    protected DashPathEffect dashEffect = null;
    protected Paint linePaint = new Paint();

    private Path highlightPath = new Path();
    /**
     * One dp, converted to pixels once when the renderer is created.
     */
    private float lineStrokeWidth = Utils.convertDpToPixel(1f);

    public HighlightBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        setDashPattern(10f, 5f, 10f);
    }


    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            BarEntry e = set.getEntryForXValue(high.getX());
            // Entries outside the current visible x bounds get no highlight.
            if (!isInBoundsX(e, set))
                continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // Only stacked entries with a valid stack index use the stack ranges. Every other
            // entry spans from its value down to zero.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked();
            final float y1;
            final float y2;
            if (isStack) {
                if (mChart.isHighlightFullBarEnabled()) {
                    // Full-bar mode spans the whole stack: values 3, -2 and 4 give a span from 7
                    // down to -2.
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();
                } else {
                    // Otherwise only the touched segment's range is used, picked by the
                    // highlight's stack index.
                    Range range = e.getRanges()[high.getStackIndex()];
                    y1 = range.from;
                    y2 = range.to;
                }
            } else {
                y1 = e.getY();
                y2 = 0.f;
            }
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);
            // x is the bar's horizontal centre, so left 100 and right 140 give 120. The line stops
            // at the bar's top edge.
            drawHighlightLine(c, (mBarRect.right - mBarRect.left) / 2 + mBarRect.left, mBarRect.top, set);
            setHighlightDrawPos(high, mBarRect);
            //周围透明色的圆角
            drawRoundRect(c, mHighlightPaint, mBarRect.left, mBarRect.top, mBarRect.right, mBarRect.bottom, mRadius);

        }
    }


    public void setDashPattern(float on, float off, float phase) {
        // Two-element pattern: the on length, then the off length, in pixels.
        dashEffect = new DashPathEffect(new float[]{on, off}, phase);
    }

    protected void drawHighlightLine(Canvas c, float x, float startY, IBarDataSet set) {

        // The paint is set up again on each call because its colour follows the data set being
        // drawn.
        linePaint.setColor(set.getHighLightColor());
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(dashEffect);
        highlightPath.reset();
        highlightPath.moveTo(x, 0);
        highlightPath.lineTo(x, 1);
        highlightPath.lineTo(x, startY);
        c.drawPath(highlightPath, linePaint);
    }
}
