/*
 * Abstract marker view that pins itself to the top of the chart and stays within the chart's
 * width. Subclasses build their views in setupView and fill them in updateContent for each
 * selected entry.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class LSMarkerView extends MarkerView {

    private Chart chart;
    /**
     * Zero point shared by both offset getters, so draw works from the position it is given.
     */
    MPPointF offset = new MPPointF();

    public LSMarkerView(Context context, Chart chart, int layoutResource) {
        super(context, layoutResource);
        this.chart = chart;
        // Called from this constructor, before any subclass's own field initializers have run, so
        // setupView must not rely on them.
        setupView();
    }

    public abstract void updateContent(Entry e, Highlight highlight);

    public abstract void setupView();

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPos(float posX, float posY) {
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        updateContent(e, highlight);
    }


    @Override
    public void draw(Canvas canvas, final float posX, final float posY) {
        // Centres the marker on posX but clamps it to the chart. With chart width 1000 and marker
        // width 200, posX 950 gives min(850, 800) = 800, and posX 50 gives 0. Y is always 0.
        super.draw(canvas, Math.min(Math.max(0, posX - getWidth() / 2), chart.getWidth() - getWidth()), 0);
    }


}
