/*
 * Each draw renders the target view into a reused bitmap one eighth the size of this view,
 * stretches it over the full bounds with bitmap filtering, and always paints the veil colour on
 * top, even with no target set.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view (the part lying under this one) with a light veil over it.
 * The blur draws the view at a small scale and stretches it back with filtering.
 */
public class BlurringView extends View {
    private static final int SCALE = 8;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;
    private View blurredView;
    private Bitmap small;
    private Canvas smallCanvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, getWidth() / SCALE);
            int h = Math.max(1, getHeight() / SCALE);
            // The small bitmap and its canvas are rebuilt only when this view's size changes; a
            // 400x240 view keeps a 50x30 bitmap.
            if (small == null || small.getWidth() != w || small.getHeight() != h) {
                small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                smallCanvas = new Canvas(small);
            }
            // Clears the last frame so transparent parts of the target don't show old pixels.
            small.eraseColor(0);
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            blurredView.getLocationInWindow(theirs);
            smallCanvas.save();
            smallCanvas.scale(1f / SCALE, 1f / SCALE);
            // Scaling first makes the translation count in full-size pixels: a target at window y
            // 0 under this view at y 300 is shifted up by 300, so the part behind this view lands
            // in the bitmap.
            smallCanvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
            blurredView.draw(smallCanvas);
            smallCanvas.restore();
            dest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(small, null, dest, paint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
