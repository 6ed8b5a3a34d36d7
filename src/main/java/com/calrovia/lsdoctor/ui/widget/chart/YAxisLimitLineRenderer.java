/*
 * Draws a Y axis's limit lines and their labels with custom placement. renderLimitLines turns each
 * enabled line's value into a pixel y with the axis transformer, keeps that y inside the content
 * area, and strokes a horizontal line whose ends are inset by the line's padding.
 * drawLimitLineLabels repeats the value-to-pixel step and draws an optional BitmapLimitLine image
 * and a text label placed by the label position. Both methods reuse the base renderer's point
 * buffer, path and paint, so each line sets the paint state it needs before drawing.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.BitmapLimitLine;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class YAxisLimitLineRenderer extends YAxisRenderer {


    public YAxisLimitLineRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    protected float getLineStartX(LimitLine limitLine) {
        return mViewPortHandler.contentLeft() + limitLine.getPadding();
    }

    protected float getLineEndX(LimitLine limitLine) {

        return mViewPortHandler.contentRight() - limitLine.getPadding();
    }

    /**
     * Label positions come from the unclamped pixel y, unlike the line drawn by renderLimitLines.
     */
    protected void drawLimitLineLabels(Canvas c) {
        List<LimitLine> criticalLines = mYAxis.getLimitLines();
        if (criticalLines == null || criticalLines.size() <= 0) {
            return;
        }
        // Only pts[1] is used; pointValuesToPixel transforms the buffer in place, so pts[1] is
        // reloaded from the limit value on every pass.
        float[] pts = mRenderLimitLinesBuffer;
        pts[0] = 0;
        pts[1] = 0;
        for (int i = 0; i < criticalLines.size(); i++) {

            LimitLine l = criticalLines.get(i);

            if (!l.isEnabled())
                continue;

            // The text branch below changes style, colour and path effect, so stroke settings are
            // restored at the start of each line.
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            pts[1] = l.getLimit();
            mTrans.pointValuesToPixel(pts);

            String label = l.getLabel();
            //绘制图片
            Bitmap drawBitmap = null;
            if (l instanceof BitmapLimitLine) {
                BitmapLimitLine bitmapLimitLine = (BitmapLimitLine) l;
                drawBitmap = bitmapLimitLine.getDrawBitmap();
            }
            // Only a BitmapLimitLine with a non-null bitmap reaches this, and its image is drawn
            // only for LEFT_CENTER.
            if (drawBitmap != null) {

                float bitmapHeight = drawBitmap.getHeight();


                float labelLineHeight = bitmapHeight;
                float labelLineWidth = Utils.convertDpToPixel(4f) + l.getXOffset();
                float xPos = 0;

                // With a 30px bitmap, a 0.5 line width and no y offset, yPos is 30.5, so the image
                // top sits 15.25px above the line and the image is roughly centred on it.
                float yPos = labelLineHeight + l.getLineWidth() + l.getYOffset();

                if (l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_CENTER) {

                    xPos = mViewPortHandler.offsetLeft() - labelLineWidth;

                    bitmapPaint.setTextAlign(Paint.Align.RIGHT);
                    // The image x is the raw x offset measured from the canvas edge, not from the
                    // content area.
                    c.drawBitmap(drawBitmap, l.getXOffset(), pts[1] - yPos / 2, bitmapPaint);
                }
            }
            //绘制文字
            if (label != null && !label.equals("")) {
                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTypeface(l.getTypeface());
                // This width only affects the text when the line's text style includes stroking.
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());

                final float labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, label);
                // The inset is 4dp plus the x offset; it moves right-aligned labels left of
                // contentRight and other left-side labels right of offsetLeft.
                final float labelLineWidth = Utils.convertDpToPixel(4f) + l.getXOffset();

                float yPos = labelLineHeight + l.getLineWidth() + l.getYOffset();

                final LimitLine.LimitLabelPosition position = l.getLabelPosition();

                if (position == LimitLine.LimitLabelPosition.RIGHT_TOP) {

                    mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    // The baseline works out to pts[1] minus the line width and y offset, so the
                    // text sits just above the line.
                    c.drawText(label, mViewPortHandler.contentRight()
                            - labelLineWidth, pts[1] - yPos + labelLineHeight, mLimitLinePaint);
                } else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {

                    mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    // The baseline is a full label height plus line width and offset below the
                    // line, so the text hangs under it.
                    c.drawText(label, mViewPortHandler.contentRight()
                            - labelLineWidth, pts[1] + yPos, mLimitLinePaint);
                } else if (position == LimitLine.LimitLabelPosition.LEFT_TOP) {

                    mLimitLinePaint.setTextAlign(Paint.Align.LEFT);


                    // Starts at the raw x offset from the canvas edge, with the baseline half a
                    // text height below the line, so the text straddles it.
                    c.drawText(label, l.getXOffset(), pts[1] + labelLineHeight / 2, mLimitLinePaint);
                } else {

                    // LEFT_BOTTOM and LEFT_CENTER, plus any other position, land here, below the
                    // line and inset from offsetLeft.
                    mLimitLinePaint.setTextAlign(Paint.Align.LEFT);

                    c.drawText(label, mViewPortHandler.offsetLeft()
                            + labelLineWidth, pts[1] + yPos, mLimitLinePaint);

                }
            }


        }
    }


    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = mRenderLimitLinesBuffer;
        pts[0] = 0;
        pts[1] = 0;

        // The base renderer's shared path is reset here and again after each line, so every
        // drawPath strokes only one segment.
        Path limitLinePath = mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            pts[1] = l.getLimit();

            // Turns the limit value into a pixel y using the axis's current scale.
            mTrans.pointValuesToPixel(pts);
            // keep the line inside the content area
            if (pts[1] >= mViewPortHandler.contentBottom()) {
                // A value at or below the bottom edge is pulled up by one stroke width, so the
                // line stays visible; for example, a y of 410 with a bottom edge of 400 and a 0.5
                // stroke becomes 399.5.
                pts[1] = mViewPortHandler.contentBottom() - mLimitLinePaint.getStrokeWidth();
            }

            if (pts[1] <= mViewPortHandler.contentTop()) {
                // The same clamp applies at the top edge, pushing the line down by one stroke
                // width.
                pts[1] = mViewPortHandler.contentTop() + mLimitLinePaint.getStrokeWidth();
            }
            // Ends come from the padding helpers, so the padding widens or narrows the line
            // symmetrically.
            limitLinePath.moveTo(getLineStartX(l), pts[1]);
            limitLinePath.lineTo(getLineEndX(l), pts[1]);
            c.drawPath(limitLinePath, mLimitLinePaint);

            limitLinePath.reset();
        }
    }
}
