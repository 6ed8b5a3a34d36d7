/*
 * Draws a small heart-rate sparkline that spreads an array of values evenly across the view's
 * width. Each pair of neighbouring nonzero values is joined by a 2dp anti-aliased stroke, shaded
 * by a top-to-bottom gradient. setData must run before the first draw, since draw reads the values
 * array and the stored colours and positions.
 */
package com.calrovia.lsdoctor.ui.widget.chart.heart;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.calrovia.util.display.DensityUtils;

public class HeartThumbnail extends View {

    Paint paint = null;
    int values[];
    int maxValue;
    Context context;
    Shader shader = null;
    int minValue;
    private float[] positions;
    private int[] colors;
    private float valueRange;

    public HeartThumbnail(Context context) {
        super(context);
        initPaint();
    }

    public HeartThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HeartThumbnail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeartThumbnail(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        context = getContext();
        paint = new Paint();
    }

    /**
     * Keeps the given arrays as references. maxValue must differ from minValue, because draw
     * divides by their difference.
     */
    public void setData(int[] colors, float[] positions, int[] values, int maxValue, int minValue) {
        this.minValue = minValue;
        this.values = values;
        this.maxValue = maxValue;
        this.colors = colors;
        this.positions = positions;
        valueRange = Math.abs(maxValue - minValue);
    }

    @Override
    public void draw(Canvas canvas) {
        final float height = getHeight();
        float width = getWidth();
        //自上而下的线性渐变，颜色及其分布由 setData 传入，超出范围的部分取边缘颜色
        shader = new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtils.dpToPx(2f));
        paint.setStyle(Paint.Style.STROKE);

        Path path = new Path();

        // Value i is plotted at the left edge of slot i, so the last value sits one slot short of
        // the right edge. Example: width 300 with 10 values gives itemWidth 30 and x from 0 to
        // 270.
        final float itemWidth = (float) width / values.length;
        for (int i = 0; i < values.length; i++) {
            float value = values[i];
            // A zero is treated as a missing reading; no segment starts or ends at it, which
            // leaves a gap.
            if (value == 0)
                continue;
            final float startX = i * itemWidth;
            // Linear map with maxValue at the top. Example: min 40, max 160 and value 100 give
            // (60/120)*height, so y is half the height.
            final float startY = height - ((value - minValue) / (maxValue - minValue)) * height;
            // One path is reused; the reset keeps each drawPath to a single two-point segment.
            path.reset();
            path.moveTo(startX, startY);
            if (i + 1 < values.length) {
                float value2 = values[i + 1];
                if (value2 == 0)
                    continue;
                final float yPos2 = height - ((value2 - minValue) / (maxValue - minValue)) * height;
                final float stopX = startX + itemWidth;
                path.lineTo(stopX, yPos2);
                //绘制路径（折线）
                canvas.drawPath(path, paint);
            }
        }
    }
}
