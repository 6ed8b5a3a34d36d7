/*
 * Draws highlights for sleep bars by working out the vertical span of the highlighted bar, or of
 * one slice of a stacked bar, and passing the result to the parent's marker helpers. For each
 * highlight it looks up the data set and the entry at the highlighted x. It skips sets with
 * highlighting off and entries outside the visible x bounds, then lets prepareBarHighlight map the
 * span into mBarRect. Finally it hands the rect's top center to drawHighlightMarker and the rect
 * itself to setHighlightDrawPos.
 */
package com.calrovia.lsdoctor.ui.widget.chart.sleep;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.calrovia.lsdoctor.ui.widget.chart.HighlightBarRenderer;

public class SleepBarChartRenderer extends HighlightBarRenderer {
    public SleepBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = mChart.getBarData();

        for (Highlight high : indices) {

            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            BarEntry e = (BarEntry)set.getEntryForXValue(high.getX());

            if (!isInBoundsX(e, set))
                continue;

            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            // Colour and alpha are reset from each set on every pass, so one set's highlight
            // colour does not carry over to the next.
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // A single stack slice is used only when the highlight names a stack index and the
            // entry really holds stacked values; otherwise the whole bar from y down to zero is
            // used.
            boolean isStack = (high.getStackIndex() >= 0  && e.isStacked()) ? true : false;

            final float y1;
            final float y2;

            if (isStack) {

                if(mChart.isHighlightFullBarEnabled()) {

                    // The negative sum is kept as a magnitude, hence the minus; stacked values {3,
                    // -2, 4} give y1 = 7 and y2 = -2.
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();

                } else {

                    // Ranges follow the stack order, so values {3, 4} give ranges [0, 3] and [3,
                    // 7], and stack index 1 spans 3 to 7.
                    Range range = e.getRanges()[high.getStackIndex()];

                    y1 = range.from;
                    y2 = range.to;
                }

            } else {
                y1 = e.getY();
                y2 = 0.f;
            }

            // The bar spans half the bar width either side of x; a width of 0.8 gives x ± 0.4 in
            // value units before the transformer maps it to pixels.
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

            // After mapping, the marker anchor is the horizontal middle of mBarRect at its top
            // edge.
            drawHighlightMarker(c, (mBarRect.right - mBarRect.left) / 2f + mBarRect.left, mBarRect.top, set);
            setHighlightDrawPos(high, mBarRect);

        }
    }
}
