/*
 * Line renderer that marks a highlighted x by drawing the highlight bitmap on each enabled data
 * set's point at that x, then drawing guide lines through them. drawHighlighted gathers the pixel
 * points, keeps the lowest one on screen, and passes it to drawHighlightLines. drawHighlightLines
 * draws a vertical line from the top of the canvas down to that point and a horizontal line across
 * the content area.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class HighlightLineRenderer  extends CrosshairLineRenderer {

    public HighlightLineRenderer( LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * draws the vertical and horizontal highlight lines through the touched point
     */
    @Override
    protected void drawHighlightLines(Canvas c, float x, float y,
                                      ILineScatterCandleRadarDataSet set) {
        // Colour, width and dash come from the data set passed in, which drawHighlighted takes
        // from the highlight's own data set index.
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        // draw vertical highlight line (if enabled)

        if(set.isVerticalHighlightIndicatorEnabled()) {
            highlightPath.reset();
            // Starts at canvas y 0, so the line runs from the very top down to the point.
            highlightPath.moveTo(x, 0);
            highlightPath.lineTo(x, y);
            c.drawPath(highlightPath, mHighlightPaint);
        }
        // draw horizontal highlight line (if enabled)
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            highlightPath.reset();
            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(highlightPath,mHighlightPaint);
        }
    }



    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        float highestVisibleDot = 0f;
        float xPos = 0f;
        float yPos = 0f;
        List<ILineDataSet> lineDataSets = lineData.getDataSets();

        for (Highlight high : indices) {
            // Every data set is checked, not only the one named by the highlight.
            for (ILineDataSet lineDataSet : lineDataSets) {
                if (lineDataSet == null || !lineDataSet.isHighlightEnabled())
                    continue;
                Entry e = lineDataSet.getEntryForXValue(high.getX());
                if (!isInBoundsX(e, lineDataSet))
                    continue;
                // Entries with a y of zero or below get no dot and do not count toward the lines.
                if (e.getY() <= 0)
                    continue;
                MPPointD pix = mChart.getTransformer(lineDataSet.getAxisDependency()).getPixelForValues(e.getX(),
                        e.getY() * mAnimator.getPhaseY());
                high.setDraw((float) pix.x, (float) pix.y);
                drawCenteredBitmap(c, (float) pix.x, (float) pix.y);
                xPos = (float) pix.x;
                float ypix = (float) pix.y;
                // Screen y grows downward, so the largest pixel y is the lowest dot. Dots at
                // pixels 80 and 150 leave yPos at 150, and the vertical line reaches down to 150.
                if (ypix > yPos) {
                    yPos = ypix;
                }
                highestVisibleDot = e.getY() > highestVisibleDot ? e.getY() : e.getY();
            }
            // highestVisibleDot is not reset between highlights. It becomes positive once any
            // entry has passed the checks above in this or an earlier pass of the outer loop.
            if (highestVisibleDot > 0) {
                drawHighlightLines(c, xPos, yPos, (ILineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex()));
            }
        }
    }

}
