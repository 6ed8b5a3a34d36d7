// Stand-in for MagicIndicator's line indicator (net.lucode.hackware.magicindicator, not served):
// draws a rounded line at the bottom, under the selected tab's title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth long, centred under the tab. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private int mode = MODE_MATCH_EDGE;
    /**
     * Starts at 0 here, whereas MagicIndicator defaults to 10dp, so MODE_EXACTLY draws no line
     * until setLineWidth is called.
     */
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitlesLaidOut(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only under the selected tab, unlike MagicIndicator, which slides the line and
        // blends colours between tabs as the page scrolls.
        if (selected < 0 || selected >= titleBounds.size()) {
            return;
        }
        Rect tab = titleBounds.get(selected);
        float left = tab.left;
        float right = tab.right;
        if (mode == MODE_EXACTLY) {
            left = tab.exactCenterX() - lineWidth / 2;
            right = left + lineWidth;
        }
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        paint.setColor(colors.isEmpty() ? Color.BLACK : colors.get(selected % colors.size()));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
