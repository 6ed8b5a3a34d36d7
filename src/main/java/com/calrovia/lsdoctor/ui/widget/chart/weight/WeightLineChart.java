/*
 * Line chart that uses WeightYAxisRenderer for its left axis and replaces the empty-state drawing.
 * It first shifts the base no-data text by an offset, then draws a fixed label at the left of the
 * vertical middle. Next comes a divider from just after the label to 15 dp before the right edge,
 * and last a filled band along the bottom 10 dp.
 */
package com.calrovia.lsdoctor.ui.widget.chart.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.ui.widget.chart.AppLineChart;

public class WeightLineChart extends AppLineChart {

    public WeightLineChart(Context context) {
        super(context);
    }

    public WeightLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected YAxisRenderer getYAxisRenderer() {
        return new WeightYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }

    @Override
    protected void init() {
        // textPaint has no field initializer, so it keeps this value even if init runs during
        // superclass construction.
        this.textPaint = new TextPaint();
        super.init();
    }



    private String label = "63";
    private TextPaint textPaint;

    @Override
    protected void drawNoDataText(Canvas canvas) {
        // dx is the view's centre x minus the content area's centre x, and dy cancels the content
        // top inset; getWidth()/2 truncates on odd widths.
        float dx =  getWidth()/2 - mViewPortHandler.contentWidth()/2-mViewPortHandler.contentLeft();
        float dy = -mViewPortHandler.contentTop();
        drawNoDataTextOffset(canvas, dx, dy);

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.weight_bg));
        textPaint.setTextSize(ViewUtils.spToPx(13f));
        int minY = getHeight() / 2;
        float textXOffset = Utils.convertDpToPixel(5);
        // Adding half the text height to the middle y lowers the baseline so the label sits
        // roughly centred on the divider. Example: height 300 gives minY 150.
        float textYOffset = Utils.calcTextHeight(textPaint, label) / 2;
        canvas.drawText(label, textXOffset, minY + textYOffset, textPaint);

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.divider_color));
        textPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        float maxX = getWidth() - Utils.convertDpToPixel(15);
        float xSpace = Utils.convertDpToPixel(8);
        canvas.drawLine(Utils.calcTextWidth(textPaint, label) + xSpace, minY, maxX, minY, textPaint);


        // The band starts 4 dp further right than the divider (12 dp versus 8 dp past the label
        // width) and ends where the divider ends; zero corner radii draw a plain rectangle.
        RectF rect = new RectF();
        rect.left = Utils.convertDpToPixel(12) + Utils.calcTextWidth(textPaint, label);
        rect.top = getHeight() - Utils.convertDpToPixel(10);
        rect.right = maxX;
        rect.bottom = getHeight();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.weight_pdf_bg));
        canvas.drawRoundRect(rect, 0, 0, textPaint);
    }
}
