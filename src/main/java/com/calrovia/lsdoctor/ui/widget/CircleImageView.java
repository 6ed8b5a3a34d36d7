/*
 * Clips the normal ImageView drawing to a circle on every draw, with center crop set so the
 * picture fills that circle.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its picture cut to the largest circle that fits, as for head portraits.
 */
public class CircleImageView extends ImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius is half the shorter side: a 100x60 view gets a circle of radius 30 at (50, 30).
        clip.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // The saved count lets the clip be undone after drawing, so it doesn't carry into whatever
        // the canvas draws next.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
