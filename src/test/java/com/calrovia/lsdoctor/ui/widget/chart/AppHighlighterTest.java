/*
 * Lays out an AppLineChart with three points, one of them flagged as not highlighted. It then taps
 * at data positions to check that only flagged entries can be selected.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class AppHighlighterTest {

    /**
     * Converts data values to screen pixels through the left axis transformer. It then sends a
     * down and an up at that point with the same timestamp, so the chart sees a touch with no
     * movement.
     */
    private static void tapValue(AppLineChart chart, float x, float y) {
        MPPointD p = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, y);
        long t = SystemClock.uptimeMillis();
        chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) p.x, (float) p.y, 0));
        chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (float) p.x, (float) p.y, 0));
    }

    @Test
    public void tapSelectsOnlyEntriesFlaggedHighlighted() {
        AppLineChart chart = new AppLineChart(RuntimeEnvironment.getApplication());
        Entry placeholder = new Entry(1, 6);
        placeholder.setHighlighted(false);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(new LineDataSet(new ArrayList<>(Arrays.asList(new Entry(0, 5), placeholder, new Entry(2, 7))), ""));
        chart.setData(new LineData(sets));
        // An exact 400 by 300 measure and layout gives the chart its content area, which the value
        // to pixel mapping depends on.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);

        tapValue(chart, 1, 6);
        // The tap lands on the placeholder at (1, 6), which is flagged off, so nothing is
        // selected.
        assertFalse(chart.valuesToHighlight());
        tapValue(chart, 2, 7);
        assertTrue(chart.valuesToHighlight());
    }
}
