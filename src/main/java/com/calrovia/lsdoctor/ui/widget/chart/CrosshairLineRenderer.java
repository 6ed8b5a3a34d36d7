/*
 * Draws a line chart's highlight as a crosshair with an optional marker image. drawHighlightLines
 * styles the shared highlight paint from the data set, draws a vertical line from the top of the
 * canvas down to the point, draws an optional horizontal line across the content area, and then
 * centres the bitmap on the point. The bitmap is state held by the renderer and set through
 * setBitmap. It is drawn on every highlight while it is non-null and not recycled. Entries whose y
 * is exactly -1 are reported as out of bounds.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CrosshairLineRenderer extends LineChartRenderer {

    /**
     * Reused for both highlight lines and reset before each one, so no segment from an earlier
     * draw is stroked again.
     */
    protected Path highlightPath = new Path();
    protected Bitmap bitmap = null;
    protected Paint bitmapPaint = new Paint();

    public CrosshairLineRenderer(LineDataProvider chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }


    /**
     * Returns this so it can be chained after construction; passing null turns the marker off.
     */
    public CrosshairLineRenderer setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Override
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        boolean isBound = super.isInBoundsX(e, set);
        // Exact float comparison, so only a y of exactly -1 is excluded; any other value keeps the
        // base result.
        if (e.getY() == -1) {
            isBound = false;
        }
        return isBound;
    }

    @Override
    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {

        // set color and stroke-width
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());

        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {

            // create vertical path
            highlightPath.reset();
            // Starts at canvas y 0 rather than the content top, so the line runs from the very top
            // of the view down to the point, not through the full height.
            highlightPath.moveTo(x, 0);
            highlightPath.lineTo(x, y);

            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {

            // create horizontal path
            highlightPath.reset();
            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);

            c.drawPath(highlightPath, mHighlightPaint);
        }
        drawCenteredBitmap(c, x, y);
    }

    /**
     * 在高亮点绘制图片
     */
    protected void drawCenteredBitmap(Canvas c, float x, float y) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // getWidth() / 2 is integer division, so a 21x30 bitmap at (100, 50) is drawn with its
            // corner at (90, 35).
            x = x - (bitmap.getWidth() / 2);
            y = y - (bitmap.getHeight() / 2);
            c.drawBitmap(bitmap, x, y, bitmapPaint);
        }
    }


}
