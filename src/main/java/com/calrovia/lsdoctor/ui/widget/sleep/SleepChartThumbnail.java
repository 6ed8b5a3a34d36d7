/*
 * Draws the segments passed to setData as bars on a shared baseline, scaled so the earliest start
 * and the latest end fill the padded width. Data comes only through setData, which swaps the list
 * and redraws; onDraw works out the span again on every draw.
 */
package com.calrovia.lsdoctor.ui.widget.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Small sleep chart for a list row: one bar per segment across the night, as wide as the segment
 * lasts. As in the full chart, stage 1 (awake) is the tallest bar, 2 (light) two thirds and 3
 * (deep) one third, each in its stage colour.
 */
public class SleepChartThumbnail extends View {
    /**
     * Indexed by stage minus one, as fractions of the padded height; stageColors uses the same
     * indexing.
     */
    private static final float[] STAGE_HEIGHTS = {1f, 2f / 3f, 1f / 3f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] stageColors;
    private List<SleepSegment> segments = new ArrayList<>();

    public SleepChartThumbnail(Context context) {
        this(context, null);
    }

    public SleepChartThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        stageColors = new int[]{
                ContextCompat.getColor(context, R.color.sleep_wake),
                ContextCompat.getColor(context, R.color.sleep_shallow),
                ContextCompat.getColor(context, R.color.sleep_deep)
        };
    }

    public void setData(List<SleepSegment> segments) {
        // Null becomes an empty list, which onDraw treats as nothing to draw; the given list is
        // kept, not copied, so later changes to it show on the next draw.
        this.segments = segments != null ? segments : new ArrayList<SleepSegment>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Span of the night: the earliest startIndex and the latest endIndex over all segments,
        // whatever their stage.
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (SleepSegment segment : segments) {
            start = Math.min(start, segment.startIndex);
            end = Math.max(end, segment.endIndex);
        }
        // An empty list leaves start at MAX_VALUE and end at MIN_VALUE, and a zero-length span
        // would make the scale infinite, so both cases end here.
        if (end <= start) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Pixels per index unit: 300 px across indices 10 to 70 gives 5 px each, so a segment from
        // 20 to 30 spans x 50 to 100 past the left padding.
        float scale = width / (end - start);
        float bottom = getPaddingTop() + height;
        for (SleepSegment segment : segments) {
            // Stages outside 1..3 have no height or colour and are skipped.
            if (segment.stage < 1 || segment.stage > STAGE_HEIGHTS.length) {
                continue;
            }
            paint.setColor(stageColors[segment.stage - 1]);
            float left = getPaddingLeft() + (segment.startIndex - start) * scale;
            float right = getPaddingLeft() + (segment.endIndex - start) * scale;
            // Bars stand on the padded bottom, so in 90 px of height a deep segment is 30 px tall.
            canvas.drawRect(left, bottom - height * STAGE_HEIGHTS[segment.stage - 1], right, bottom, paint);
        }
    }
}
