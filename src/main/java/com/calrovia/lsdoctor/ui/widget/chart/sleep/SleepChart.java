/*
 * Bar chart for sleep data that decodes a placeholder image once, swaps in SleepBarChartRenderer
 * for bars and highlights, and paints the image as a strip near the bottom whenever the no-data
 * state is drawn.
 */
package com.calrovia.lsdoctor.ui.widget.chart.sleep;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.chart.AppBarChart;
import com.calrovia.lsdoctor.ui.widget.chart.HighlightBarRenderer;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class SleepChart extends AppBarChart {

    private Bitmap backgroundBitmap;

    private Paint bitmapPaint;

    public SleepChart(Context context) {
        super(context);
    }

    public SleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // The chart constructors reach init through the parent chain before this class's field
        // initializers run. These fields must therefore stay without initializers, or the values
        // set here would be overwritten.
        backgroundBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.img_sleep_default);
        bitmapPaint = new Paint();
        super.init();
    }

    /**
     * Builds the sleep highlight renderer from this chart's animator and view port.
     */
    @Override
    protected HighlightBarRenderer getBarChartRenderer() {
        return new SleepBarChartRenderer(this, mAnimator, mViewPortHandler);
    }


    @Override
    protected void drawNoDataText(Canvas c) {
        super.drawNoDataText(c);
        if (backgroundBitmap != null) {
            // The strip is inset 12dp on the left and right and is 10dp tall, ending 12dp above
            // the bottom; at density 2 with a 400px height, it runs from 356px to 376px.
            float posX = Utils.convertDpToPixel(12);
            float posY = getHeight()-Utils.convertDpToPixel(10) - Utils.convertDpToPixel(12);
            Rect picRect = new Rect();
            RectF drawRect = new RectF();


            drawRect.left = posX;
            drawRect.top = posY;
            drawRect.right = getWidth() - Utils.convertDpToPixel(12);
            drawRect.bottom = getHeight() - Utils.convertDpToPixel(12);

            // A null source rect draws the whole bitmap, stretched to fill drawRect.
            c.drawBitmap(backgroundBitmap, null, drawRect, bitmapPaint);
        }
    }




}
