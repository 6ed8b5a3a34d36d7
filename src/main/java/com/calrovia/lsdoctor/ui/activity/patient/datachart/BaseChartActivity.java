/*
 * Shared base for chart screens: a number-rounding helper, default chart sizes, and styling
 * routines that configure an MPAndroidChart bar or line chart, its line data sets and its limit
 * lines. The three styling methods are deprecated and only set properties on the objects passed to
 * them. onUpdateDate, onSubtitle and getNoDataText are empty hooks that subclasses override to
 * show an update time, a subtitle and a no-data message.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.Date;

public abstract class BaseChartActivity extends BaseActivity {

    /**
     * Returns the larger of the two values, plus one when their difference is odd, so argument
     * order does not matter. Example: (3, 8) gives start 8, end 3 and difference 5, which is odd,
     * so the result is 9. (4, 8) gives difference 4 and returns 8. Equal values give difference 0
     * and return that value unchanged.
     */
    public int nextEvenNumber(int lastVal, int curVal) {
        int start = Math.max(lastVal, curVal);
        int end = Math.min(lastVal, curVal);
        int total = (int) (start - end);
        if (total % 2 != 0) {
            start++;
        }
        return start;
    }

    protected final int labelCount = 12;
    protected final float lineWidth = 2f;

    /**
     * Mutable defaults of 50 and 500 that subclasses can overwrite.
     */
    protected int maxValue = 500;
    protected int minValue = 50;

    /**
     * Turns touch on and turns drag, scaling and double-tap zoom off. Hides the legend and the
     * right axis, and blanks the labels on both axes through the formatters set at the end. Some
     * properties are set twice, and in each case the later call is the one that takes effect.
     */
    @Deprecated
    protected void styleBarLineChart(BarLineChartBase barLineChartBase) {
        barLineChartBase.setNoDataText(getString(R.string.no_data));
        barLineChartBase.setNoDataTextColor(getResources().getColor(R.color.normal_text_color));
        barLineChartBase.setNoDataTextSize(10);
        barLineChartBase.setDrawGridBackground(false);
        barLineChartBase.setHighlightPerTapEnabled(false);
        barLineChartBase.setExtraLeftOffset(10);

        // These replace the color and size set above, so the gray default at size 11 is what the
        // chart uses.
        barLineChartBase.setNoDataTextColor(ContextCompat.getColor(context, R.color.tx_gray_default));
        barLineChartBase.setNoDataTextSize(11);

        barLineChartBase.setTouchEnabled(true);
        barLineChartBase.setDragEnabled(false);
        barLineChartBase.setScaleEnabled(false);
        barLineChartBase.setDoubleTapToZoomEnabled(false);

        Legend legend = barLineChartBase.getLegend();
        legend.setEnabled(false);


        barLineChartBase.setExtraBottomOffset(10);

        YAxis axisRight = barLineChartBase.getAxisRight();
        axisRight.setEnabled(false);

        YAxis axisLeft = barLineChartBase.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);

        // The true flag forces exactly three evenly spaced labels.
        axisLeft.setLabelCount(3, true);
        axisLeft.setDrawLabels(true);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setTextSize(12);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(Color.WHITE);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setZeroLineWidth(0.5f);

        XAxis xAxis = barLineChartBase.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        //不显示Y轴文字
        axisLeft.setDrawZeroLine(false);
        // Together with the call above, these turn off the zero line and the grid lines enabled
        // earlier, so the left axis draws no lines.
        axisLeft.setDrawTopYLabelEntry(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setValueFormatter(new BlankYAxisFormatter(this));

        //不显示X轴文字
        xAxis.setValueFormatter(new BlankXAxisFormatter(this));
    }

    /**
     * Draws the line as a cubic Bézier curve, with hollow circles at the points, no value text and
     * a solid stroke.
     */
    @Deprecated
    public void styleLineDataSet(LineDataSet lineDataSet) {
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.disableDashedLine();
    }

    /**
     * Styles only the limit line: a 0.5 stroke in the divider color and a size-12 black label at
     * the left top, shifted by the x offset and padding below.
     */
    @Deprecated
    public void styleLimitLine(YAxis yAxis, LimitLine limitLine) {
        limitLine.setLineWidth(0.5f);
        limitLine.setTextColor(ContextCompat.getColor(context, R.color.tx_black_default));
        limitLine.setLineColor(ContextCompat.getColor(context, R.color.divider_color));
        limitLine.setXOffset(15);
        limitLine.setPadding(-15);
        limitLine.setTextSize(12);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
    }

    /**
     * Empty by default; BaseDataChartNewActivity overrides it to show the update time.
     */
    public void onUpdateDate(Date updateDate) {

    }

    /**
     * Empty by default; BaseDataChartNewActivity overrides it to show the text under the chart.
     */
    public void onSubtitle(String text) {
    }

    /**
     * Returns an empty string unless a subclass overrides it. BaseDataChartNewActivity overrides
     * it with a string resource.
     */
    public String getNoDataText() {
        return "";
    }
}
