/*
 * Draws a blood-pressure style line chart whose empty state is a hand-drawn scale. It swaps in
 * BPYAxisRenderer for the left axis. When there is no data, it sets the no-data texts, shifts them
 * left and up, and paints three fixed labels with a divider at the top, middle and bottom of the
 * content area. The two paints are built once in init and recoloured on each empty-state draw.
 */
package com.calrovia.lsdoctor.ui.widget.chart.bp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.ui.widget.chart.base.BaseAppLineChart;

public class BPLineChart extends BaseAppLineChart {

    /**
     * Label strings shown only in the empty state; topLabel's width and height place every label
     * and divider.
     */
    private String topLabel = "126";
    private String midLabel = "106";
    private String bottomLabel = "50";

    private TextPaint textPaint;

    private Paint dividerPaint;

    public BPLineChart(Context context) {
        super(context);
    }

    public BPLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BPLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected YAxisRenderer getYAxisRenderer(){
        // Passes this chart's viewport, left axis and left transformer, so limit lines span the
        // fixed range set in BPYAxisRenderer.
        return new BPYAxisRenderer(mViewPortHandler, mAxisLeft,
                mLeftAxisTransformer);
    }

    @Override
    protected void init() {
        textPaint = new TextPaint();

        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);
        super.init();
    }

    @Override
    protected void drawNoDataText(Canvas c) {
        mNoDataText = getContext().getString(R.string.no_data);
        mNoDataTextDescription = getContext().getString(R.string.weight_chart_nodata_tips);
        textPaint.setColor(ContextCompat.getColor(getContext(),R.color.normal_text_color));
        textPaint.setTextSize(ViewUtils.spToPx(13f));

        float topLabelWidth = Utils.calcTextWidth(textPaint, topLabel);
        float topLabelHeight = Utils.calcTextHeight(textPaint,topLabel);
        float leftPadding = Utils.convertDpToPixel(5);

        // Moves the base no-data text left by half a label width and up by one label height.
        float paddingH = topLabelWidth/2;
        super.drawNoDataTextOffset(c,-paddingH,-topLabelHeight);

        // Each baseline sits half a text height below its divider, so the label straddles the
        // line. Example: content from 40 to 240 with text height 20 gives baselines 50, 150 and
        // 250.
        float top=mViewPortHandler.contentTop()+topLabelHeight/2;
        float middle=(mViewPortHandler.contentTop()+mViewPortHandler.contentBottom())/2+topLabelHeight/2;
        float bottom=mViewPortHandler.contentBottom()+topLabelHeight/2;

        c.drawText(topLabel,leftPadding,top,textPaint);
        c.drawText(midLabel,leftPadding,middle,textPaint);
        c.drawText(bottomLabel,leftPadding,bottom,textPaint);

        dividerPaint.setColor(ContextCompat.getColor(getContext(),R.color.divider_color));
        dividerPaint.setStrokeWidth(Utils.convertDpToPixel(1));
        // Dividers start 3dp past the label column (5dp padding plus topLabel's width) and stop
        // 20dp before the view's right edge.
        float lineStartX = Utils.convertDpToPixel(3)+(topLabelWidth+leftPadding);
        float lineStopX= getWidth()- Utils.convertDpToPixel(20);
        // Subtracting the half height undoes the baseline shift, so the dividers lie on
        // contentTop, contentBottom and the content centre, such as 40, 240 and 140 in the example
        // above.
        c.drawLine(lineStartX, top -topLabelHeight/2,lineStopX,top-topLabelHeight/2,dividerPaint);
        c.drawLine(lineStartX, bottom -topLabelHeight/2,lineStopX,bottom-topLabelHeight/2,dividerPaint);
        c.drawLine(lineStartX, middle -topLabelHeight/2,lineStopX,middle-topLabelHeight/2,dividerPaint);

    }
}
