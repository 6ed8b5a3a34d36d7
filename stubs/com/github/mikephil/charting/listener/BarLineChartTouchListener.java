package com.github.mikephil.charting.listener;

// Stand-in for the chart library (written from this app's callers): touch selection on x/y charts.
// A tap highlights the touched value (a second tap on it clears the highlight); moving the finger
// further than the drag distance moves the highlight along. The app's charts never zoom or pan.

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BarLineChartTouchListener implements View.OnTouchListener {

    protected final BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> mChart;
    /**
     * This matrix is stored but never changed, because this listener has no zoom, pan, fling or
     * double-tap handling, unlike the library's listener.
     */
    protected final Matrix mMatrix;
    private final float mDragTriggerDist;
    private float mDownX, mDownY;
    private boolean mDragging;
    private Highlight mLastHighlighted;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                     Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mDragTriggerDist) {
                    mDragging = true;
                }
                // Drag highlighting depends on tap highlighting here, where the library checks
                // isHighlightPerDragEnabled.
                if (mDragging && mChart.isHighlightPerTapEnabled()) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mLastHighlighted)) {
                        mLastHighlighted = h;
                        // The library calls highlightValue(h, true) at this point, so that the
                        // selection listener is told.
                        mChart.highlightValue(h);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mChart.isHighlightPerTapEnabled()) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mLastHighlighted)) {
                        mLastHighlighted = null;
                        mChart.highlightValue(null);
                    } else {
                        mLastHighlighted = h;
                        mChart.highlightValue(h);
                    }
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
