/*
 * Heart-rate line chart whose empty state adds a drawn scale to the base no-data output. It draws
 * three fixed labels down the left side, with a divider at the top, middle and bottom of the
 * content area. Unlike the blood-pressure chart, it keeps the base no-data text and its position,
 * and paints the scale after it.
 */
package com.calrovia.lsdoctor.ui.widget.chart.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.ui.widget.chart.AppLineChart;

public class HeartLineChart extends AppLineChart {

    /**
     * Label strings used only in the empty state; topLabel's width and height position all three
     * labels and dividers.
     */
    private String topLabel = "160";
    private String midLabel = "100";
    private String bottomLabel = "40";

    private TextPaint textPaint;

    private Paint linePaint;

    public HeartLineChart(Context context) {
        super(context);
    }

    public HeartLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {

        textPaint = new TextPaint();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        super.init();
    }

    @Override
    protected void drawNoDataText(Canvas c) {
        // The base no-data text is drawn first, so the labels and dividers paint over it.
        super.drawNoDataText(c);

        textPaint.setColor(ContextCompat.getColor(getContext(),R.color.normal_text_color));
        textPaint.setTextSize(ViewUtils.spToPx(13f));

        float topLabelWidth = Utils.calcTextWidth(textPaint, topLabel);
        float topLabelHeight = Utils.calcTextHeight(textPaint,topLabel);
        float leftPadding = Utils.convertDpToPixel(5);


        // Baselines are pushed down half a text height so each label centres on its divider. With
        // content from 30 to 230 and text height 16, labels sit at 38, 138 and 238, and the
        // dividers at 30, 130 and 230.
        float top=mViewPortHandler.contentTop()+topLabelHeight/2;
        float middle=(mViewPortHandler.contentTop()+mViewPortHandler.contentBottom())/2+topLabelHeight/2;
        float bottom=mViewPortHandler.contentBottom()+topLabelHeight/2;

        c.drawText(topLabel,leftPadding,top,textPaint);
        c.drawText(midLabel,leftPadding,middle,textPaint);
        c.drawText(bottomLabel,leftPadding,bottom,textPaint);

        linePaint.setColor(ContextCompat.getColor(getContext(),R.color.divider_color));
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1));
        // Dividers start 3dp right of the label column (5dp padding plus topLabel's width) and
        // stop 20dp before the view's right edge.
        float lineStartX = Utils.convertDpToPixel(3)+(topLabelWidth+leftPadding);
        float lineStopX= getWidth()- Utils.convertDpToPixel(20);
        c.drawLine(lineStartX, top -topLabelHeight/2,lineStopX,top-topLabelHeight/2,linePaint);
        c.drawLine(lineStartX, bottom -topLabelHeight/2,lineStopX,bottom-topLabelHeight/2,linePaint);
        c.drawLine(lineStartX, middle -topLabelHeight/2,lineStopX,middle-topLabelHeight/2,linePaint);

    }
}
