/*
 * Renders a two-entry sleep-stage chart into a bitmap with native graphics and samples pixels to
 * check that each entry is drawn as a colored band at its own height and width. It also checks
 * that tapping a band draws the highlight line above that band only. Stages is the smallest data
 * set the chart accepts, and tap feeds a down/up pair straight to onTouchEvent.
 */
package com.calrovia.chart.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleLineRendererTest {

    /**
     * Zero stroke width and curve factor with a corner radius of 4; every other setting comes from
     * LineScatterCandleRadarDataSet.
     */
    static class Stages extends LineScatterCandleRadarDataSet<DoubleLineEntry> implements DoubleLineDataSet {
        Stages(List<DoubleLineEntry> entries) {
            super(entries, "");
        }

        public float getStrokeWidth() {
            return 0;
        }

        public float getCurveFactor() {
            return 0;
        }

        public float getMaxCornerRadius() {
            return 4;
        }
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one time and position, so the chart sees a tap rather than a drag.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawsStagesAsSteppedBandAndHighlightsTheTouchedBand() {
        DoubleLineGradientFilledChart chart = new DoubleLineGradientFilledChart(RuntimeEnvironment.getApplication());
        // Following the layout comment below, the first entry has y 7 and len 1, the second y 1
        // and len 2.
        Stages set = new Stages(Arrays.asList(new DoubleLineEntry(0, 7, 1), new DoubleLineEntry(1, 1, 2)));
        set.setColor(Color.RED);
        set.setHighLightColor(Color.BLUE);
        set.setHighlightLineWidth(4);
        DoubleLineData data = new DoubleLineData();
        data.getDataSets().add(set);
        chart.setData(data);
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 200);
        // content 15..285 x 45..185: len 1 and 2 share 270px, y 7 and 1 are 20px bands of 140px
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // 270 px over 3 units is 90 px each, so band one spans x 15..105 at y 45..65 and band two
        // x 105..285 at y 165..185; both sampled points fall inside.
        assertEquals(Color.RED, bitmap.getPixel(60, 55));
        assertEquals(Color.RED, bitmap.getPixel(200, 175));
        // y 120 lies between the two bands in both columns, so nothing red is drawn there.
        assertNotEquals(Color.RED, bitmap.getPixel(60, 120));
        assertNotEquals(Color.RED, bitmap.getPixel(200, 120));

        // x 200 falls inside the second band.
        tap(chart, 200, 100);
        // Cleared so the next check sees only the redrawn frame.
        bitmap.eraseColor(Color.TRANSPARENT);
        chart.draw(new Canvas(bitmap));
        // the highlight line drops from the top of the view to the second band's top edge
        assertEquals(Color.BLUE, bitmap.getPixel(200, 20));
        // x 60 is over the first band, which was not touched.
        assertNotEquals(Color.BLUE, bitmap.getPixel(60, 20));
    }
}
