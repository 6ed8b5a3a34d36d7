/*
 * Draws up to a layout's maximum number of bitmaps onto a canvas. Each bitmap is scaled to a
 * square of side length × scales[0] and moved to its layout position. It is then cropped to a disc
 * and, unless its angle is 360, notched by a clearing circle rotated by that angle.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

public class AvatarDrawer {

    public static final void drawAvatars(Canvas canvas, int length, List<Bitmap> bitmaps, LayoutStrategy strategy) {
        if (bitmaps == null)
            return;
        int count = bitmaps.size();
        // Extra bitmaps are ignored; for example, four bitmaps with PairLayout, whose maximum is
        // 2, draw only the first two.
        count = Math.min(count, strategy.getCount());
        float[] scales = strategy.getScales(count);
        drawLayer(canvas, length, bitmaps, count, scales, strategy);
    }

    private static final void drawLayer(Canvas canvas, int length, List<Bitmap> bitmaps, int count, float[] scales, LayoutStrategy strategy) {
        // 0.15 is the notch depth as a fraction of each disc's width; see circleCrop.
        drawLayer(canvas, length, bitmaps, count, scales, 0.15F, strategy);
    }

    private static final void drawLayer(Canvas canvas, int length, List<Bitmap> bitmaps, int count, float[] scales, float widthFactor, LayoutStrategy strategy) {
        if (bitmaps == null)
            return;
        float[] angles = strategy.getAngles(count);
        Paint p = new Paint();
        p.setAntiAlias(true);

        Matrix m = new Matrix();
        // Shared scale applied after each bitmap's own scaling, so every disc ends up length ×
        // scales[0] across.
        m.postScale(scales[0], scales[0]);

        canvas.save();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps.get(i);
            Matrix matrix = new Matrix();//每个bitmap引用的matrix都是独一无二的
            // Stretches each bitmap to exactly length × length, ignoring its aspect ratio; a
            // 100×50 bitmap with length 200 gets factors 2 and 4.
            matrix.postScale(1f * length / bitmap.getWidth(), 1f * length / bitmap.getHeight());
            // Saving per bitmap makes the matching restore undo this translate, so positions don't
            // add up across iterations.
            canvas.save();
            matrix.postConcat(m);

            float[] coord = strategy.getPosition(count, i, length, scales);
            canvas.translate(coord[0], coord[1]);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = circleCrop(bitmap, bitmap.getWidth(), bitmap.getHeight(), (int) angles[i], widthFactor);
            canvas.drawBitmap(bitmap, 0, 0, p);
            canvas.restore();
        }
        canvas.restore();
    }

    private static final Bitmap circleCrop(Bitmap source, int w, int h, int radius, float factor) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        int cx, cy;
        // w is used for both centre coordinates and the radius, which fits the square bitmaps that
        // drawLayer's equal scale factors produce.
        cx = cy = Math.round(w / 2F);
        mCanvas.drawCircle(cx, cy, cx, mPaint);
        // SRC_IN keeps source pixels only where the circle was drawn, cropping the bitmap to a
        // disc.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(source, 0, 0, mPaint);

        if (radius != 360) {
            Matrix mMatrix = new Matrix();
            mMatrix.setRotate(radius, w / 2, h / 2);
            mCanvas.setMatrix(mMatrix);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The clearing circle has radius w/2 and, before rotation, its centre is at x = w ×
            // (1.5 − factor). With w = 160 and factor 0.15, the centre is at 216, so it erases a
            // crescent reaching 24 px in from the right edge. The rotation then moves that
            // crescent around the disc.
            float translate = w * (1.5F - factor);
            mCanvas.drawCircle(translate, cx, cx, mPaint);
        }
        return bitmap;
    }
}
