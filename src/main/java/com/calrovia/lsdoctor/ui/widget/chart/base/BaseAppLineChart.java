/*
 * Sets up a line chart with a fixed look. Each constructor runs initChart after the base setup,
 * which turns off panning, zooming and tap-to-highlight, hides the legend and the right axis, and
 * gives both axes formatters that print nothing. Lines are drawn by HighlightLineRenderer, which
 * getLineChartRenderer supplies. createDataSet and createLimitLine build data sets and limit lines
 * in the matching style for callers to add.
 */
package com.calrovia.lsdoctor.ui.widget.chart.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.ui.widget.chart.AppLineChart;
import com.calrovia.lsdoctor.ui.widget.chart.CrosshairLineRenderer;
import com.calrovia.lsdoctor.ui.widget.chart.HighlightLineRenderer;

import java.util.List;

/**
 * 基础线形图  曲线
 */
public class BaseAppLineChart extends AppLineChart {

    public int maxCount = 500;
    public int minCount = 50;

    protected final int gridCount = 12;

    public BaseAppLineChart(Context context) {
        super(context);
        initChart();
    }

    public BaseAppLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public BaseAppLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
    }

    @Override
    protected CrosshairLineRenderer getLineChartRenderer() {
        // The declared type is CrosshairLineRenderer, so the vertical highlight line and centred
        // marker bitmap drawing apply to this chart.
        return new HighlightLineRenderer(this, mAnimator, mViewPortHandler);
    }


    private void initChart() {
        setNoDataText(ViewUtils.getString(R.string.no_data));
        setNoDataTextColor(getResources().getColor(R.color.normal_text_color));
        setNoDataTextSize(10);
        setDrawGridBackground(false);
        // With drag, scale and double-tap zoom also off, touches still reach the chart but cannot
        // pan, zoom or highlight by tapping.
        setHighlightPerTapEnabled(false);
        setExtraLeftOffset(10);

        setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.tx_gray_default));
        setNoDataTextSize(11);


        // enable touch gestures
        setTouchEnabled(true);
        setDragEnabled(false);
        setScaleEnabled(false);
        setDoubleTapToZoomEnabled(false);
        getLegend().setEnabled(false);

        setExtraBottomOffset(10);

        // The right axis is disabled first, and the same variable is then reused to configure the
        // left axis.
        YAxis left = getAxisRight();
        left.setEnabled(false);
        left = getAxisLeft();
        left.setEnabled(true);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(true);
        // Forcing the count gives exactly three evenly spaced label positions; their text is blank
        // because of the formatter set below.
        left.setLabelCount(3, true);
        left.setDrawLabels(true);
        left.setTextColor(Color.WHITE);
        left.setTextSize(12f);
        left.setGridLineWidth(0.5f);
        left.setGridColor(Color.WHITE);

        left.setDrawZeroLine(true);

        left.setZeroLineWidth(0.5f);
        left.setDrawZeroLine(false);

        left.setDrawTopYLabelEntry(false);
        left.setDrawGridLines(false);
        left.setValueFormatter(new BlankYAxisFormatter(this));


        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);

        xAxis.setDrawGridLines(false);

        // Both axes keep their label positions but print empty strings.
        xAxis.setValueFormatter(new BlankXAxisFormatter(this));
    }

    /**
     * colorId is a colour resource id; it is resolved here for the line, the circles and the
     * highlight line.
     */
    public LineDataSet createDataSet(List<Entry> list, int colorId) {
        LineDataSet d = new LineDataSet(list, "");
        d.setColor(getResources().getColor(colorId));
        d.setDrawCircleHole(true);
        d.setCircleRadius(4);
        d.setCircleHoleRadius(2.5f);
        d.setCircleColorHole(Color.WHITE);
        d.setCircleColor(getResources().getColor(colorId));
        d.setLineWidth(1f);
        d.setMode(LineDataSet.Mode.LINEAR);


        // Only the vertical highlight is drawn; the crosshair renderer draws it from the top of
        // the view down to the point.
        d.setDrawHorizontalHighlightIndicator(false);
        d.setDrawVerticalHighlightIndicator(true);
        d.setHighlightLineWidth(1f);
        // Dashes are 10 long with 5-long gaps and no phase offset.
        d.enableDashedHighlightLine(10, 5, 0);

        d.setHighLightColor(getResources().getColor(colorId));
        d.disableDashedLine();
        // A value text size of 0 keeps point values from showing.
        d.setValueTextSize(0);

        return d;
    }

    /**
     * 创建LimitLine
     *
     * @param value 值
     */
    public LimitLine createLimitLine(float value, String label) {
        LimitLine ll1 = new LimitLine(value, label);
        ll1.setLineWidth(0.5f);

        ll1.setTextColor(ContextCompat.getColor(getContext(), R.color.tx_black_default));
        ll1.setLineColor(ContextCompat.getColor(getContext(), R.color.divider_color));
        ll1.setXOffset(5);
        // With YAxisLimitLineRenderer, this negative padding makes the line extend 15px past each
        // side of the content area.
        ll1.setPadding(-15);
        ll1.setTextSize(12);
        // LEFT_TOP labels start at the 5px x offset and straddle the line.
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        return ll1;
    }


}
