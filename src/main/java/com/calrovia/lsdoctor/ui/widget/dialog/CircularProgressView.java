/*
 * View that draws a faint full ring with a 90-degree arc on it and animates itself from onDraw.
 * Each frame advances the arc's start by 10 degrees and asks for another frame 30 ms later, as
 * long as the view is visible and attached.
 */
package com.calrovia.lsdoctor.ui.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate round progress: an arc that turns while the view is shown.
 */
public class CircularProgressView extends View {
    private static final int ARC_COLOR = 0xFF1E88E5;
    private static final int TRACK_COLOR = 0x331E88E5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle = 0;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square; resolveSize lets exact or tighter limits from the parent win.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the stroke, which is centred on the path, and
        // its round caps inside the view.
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(ARC_COLOR);
        canvas.drawArc(bounds, startAngle, 90, false, paint);
        // Once the view is hidden or detached, no frame is queued and the loop ends; the next
        // redraw while visible starts it again. At 36 frames a turn, one turn takes about 1.08 s.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
