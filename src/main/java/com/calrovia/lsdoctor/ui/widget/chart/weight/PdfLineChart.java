/*
 * Line chart that scans its first data set after the base data drawing, using the base class's
 * callback. It finds the first entry with a negative y value, falling back to the last entry. It
 * then fills a reusable rectangle from that entry's pixel x to the content area's right, top and
 * bottom edges.
 */
package com.calrovia.lsdoctor.ui.widget.chart.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.calrovia.lsdoctor.ui.widget.chart.AppLineChart;

public class PdfLineChart extends AppLineChart {

    public PdfLineChart(Context context) {
        super(context);
    }

    public PdfLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PdfLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private Paint paint;
    @Override
    protected void init() {
        super.init();

        // paint has no field initializer, so a value set here survives even if init runs while the
        // superclass constructor is still executing.
        paint = new Paint();

    }

    @Override
    protected void drawDataCallback(Canvas canvas) {
        super.drawDataCallback(canvas);
        if (((LineData) getData()).getDataSetCount()>=1){
            ILineDataSet mDataSetByIndex = ((LineData) getData()).getDataSetByIndex(0);
            Entry boundEntry = null;
            // After the loop boundEntry holds the first entry with y < 0, or the last entry if
            // none is negative, or stays null for an empty set. Example: y values 3, 1, -2, 4 stop
            // at the entry with -2.
            for (int i = 0; i < mDataSetByIndex.getEntryCount(); i++) {
                Entry entry = mDataSetByIndex.getEntryForIndex(i);
                boundEntry = entry;
                if (entry.getY()<0){
                    break;
                }
            }
            if (boundEntry!=null){
                pointBuffer[0] = boundEntry.getX();
                pointBuffer[1] = getAxisLeft().getAxisMaximum();

                // Y is scaled by the animator's phase so the point follows the y animation; only
                // its x is used, as rect.left.
                MPPointD pointD = getTransformer(mDataSetByIndex.getAxisDependency()).getPixelForValues(boundEntry.getX(), boundEntry.getY() * mAnimator.getPhaseY());
                rect.left = (float) pointD.x;
                rect.top = mViewPortHandler.contentTop();
                rect.right = mViewPortHandler.contentRight();
                rect.bottom = mViewPortHandler.contentBottom();

                int save = canvas.save();
                canvas.clipRect(mViewPortHandler.getContentRect());

                canvas.restoreToCount(save);
            }

        }

    }

    private RectF rect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    protected float[] pointBuffer = new float[2];
}
