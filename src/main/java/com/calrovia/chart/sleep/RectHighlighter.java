/*
 * Maps a touch to the rectangle whose horizontal span contains it, ignoring y. The resulting
 * highlight stores the rectangle index as its x, uses data set index 0, and draws at the raw touch
 * point. A touch outside every rectangle gives null.
 */
package com.calrovia.chart.sleep;

import android.graphics.RectF;

import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class RectHighlighter extends ChartHighlighter<DoubleLineDataProvider> {

    public RectHighlighter(DoubleLineDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        List<RectF> rectFs = mChart.getRectFList();
        Highlight highlight = null;
        for (int i = 0; i < rectFs.size(); i++) {
            if (isInRange(rectFs.get(i), x)) {
                highlight = new Highlight(i, 0);
                highlight.setDraw(x, y);
                break;
            }
        }
        return highlight;
    }

    public boolean isInRange(RectF rectF, float x) {
        // The half-open range gives a touch exactly on a shared border to the right-hand
        // rectangle.
        return x >= rectF.left && x < rectF.right;
    }
}
