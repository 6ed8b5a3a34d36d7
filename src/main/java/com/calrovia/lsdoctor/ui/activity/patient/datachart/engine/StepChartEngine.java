/*
 * Shows the hourly step chart and the day's totals. showRecord fills the step, calorie and
 * distance texts and calls loadChartData, which schedules a StepDataTask on the main thread. That
 * task calls buildChartData, which builds the bars, sets the left axis range and limit lines, and
 * pushes the result into dataSubject. The subject's single StepDataConsumer subscription hands it
 * back through deliverData to showData. A null record shows 24 placeholder bars with touch
 * disabled, and release completes the subject, so a later load builds a new one.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.task.TaskRunner;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;
import com.calrovia.lsdoctor.ui.widget.chart.mark.WalkChartMarkView;
import com.calrovia.lsdoctor.ui.widget.chart.step.StepChart;
import com.calrovia.lsdoctor.util.NumberFormatUtil;
import com.calrovia.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 计步图表的视图控制类
 */
public class StepChartEngine extends ChartEngine<StepChart> {

    public TextView stepsText, distanceText, caloriesText;
    /**
     * Package-private so StepDataTask can push into it; null until the first non-null load and
     * again after release.
     */
    io.reactivex.subjects.PublishSubject<BarData> dataSubject;
    /**
     * Placeholder height for each of the 24 hours when there is no record; buildChartData compares
     * the array against it to choose a fixed axis.
     */
    private int defaultStepValue = 88;//设置默认值

    //供StepDataConsumer把生成的数据交给图表显示
    static void deliverData(StepChartEngine engine, BarData data) {
        engine.showData(data);
    }

    public StepChartEngine(BaseChartActivity activity, StepChart chart) {
        super(activity, chart);
    }

    //创建图表提示文字的Marker
    @Override
    public IMarker createMarker(StepChart stepChart) {
        return new WalkChartMarkView(stepChart, this.activity);
    }

    @Override
    public void setup() {
        this.chart.setHighlightPerTapEnabled(true);
        this.chart.getXAxis().setEnabled(false);
        this.chart.setExtraTopOffset(30);
        this.chart.setExtraLeftOffset(25);
        this.chart.setExtraRightOffset(28);
        this.chart.setDrawMarkers(true);
        this.chart.setTouchEnabled(true);
        this.chart.setDragEnabled(false);


    }

    @Override
    public void bindViews(View view) {
        stepsText = (TextView) view.findViewById(R.id.tvNumeral);
        distanceText = (TextView) view.findViewById(R.id.tvDistance);
        caloriesText = (TextView) view.findViewById(R.id.tvCalories);
    }

    public void showRecord(StepHourRecord step) {
        if (step != null) {
            this.activity.onUpdateDate(new Date(step.getUpdated()));
            this.chart.setTouchEnabled(true);
            // a copy: the chart task turns zeros into -1 while the total below sums the record's array
            this.loadChartData(step.getStepArray().clone());

            this.activity.onUpdateDate(new Date(step.getUpdated()));
            this.stepsText.setText(String.valueOf(step.getTotalStep()));
            this.caloriesText.setText(NumberFormatUtil.format(step.getTotalCalories(), 1));
            //距离是否转换
            this.distanceText.setText(NumberFormatUtil.format(step.getTotalDistance() / 1000f, 1));
        } else {
            this.resetChart();
            this.chart.setTouchEnabled(false);
            // 24 slots, one per hour, all set to the placeholder value.
            int[] stepData = new int[24];
            for (int i = 0; i < stepData.length; i++) {
                stepData[i] = defaultStepValue;
            }
            // Placeholder bars appear without animation, and the field keeps 0 for later loads
            // because nothing in this class sets it back.
            this.animationDuration = 0;
            this.loadChartData(stepData);

            this.stepsText.setText(String.valueOf(0));
            this.caloriesText.setText(String.valueOf(0));
            this.distanceText.setText(String.valueOf(0));
            //没有时间显示的条件，将时间标签清除
            this.activity.onUpdateDate((Date) null);
        }
    }

    /**
     * Clears the date label and enables the chart's no-data text, leaving the chart's current data
     * in place.
     */
    public void resetChart() {
        this.activity.onUpdateDate((Date) null);
        this.chart.setNoDataTextEnabled(true);
    }

    private void loadChartData(final int[] stepData) {
        // A null array reaches showData as null, which ignores it, so the chart keeps its previous
        // bars.
        if (stepData == null) {
            this.showData((BarData) null);
        } else {
            // The subscription is made once and delivers on the main thread, while each load
            // builds data in a later main-thread task, since building also sets the chart's axis,
            // and pushes it into the same subject.
            if (this.dataSubject == null) {
                this.dataSubject = io.reactivex.subjects.PublishSubject.create();
                //在主线程接收生成的图表数据
                this.dataSubject.
                        observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(new StepDataConsumer(this));
            }
            //在主线程生成图表数据
            TaskRunner.scheduleOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), new StepDataTask(this, stepData));

        }
    }

    /**
     * Runs on the main thread, as it sets the chart's axis, and mutates the caller's array: zeros
     * become -1 so empty hours are drawn below the zero axis minimum.
     */
    final BarData buildChartData(int[] data) {
        List<BarEntry> values = new ArrayList<>();
        // Tracks the maximum, starting at 200 so the axis never goes below 200.
        int maxY = 200;
        // Each hour becomes one bar at x equal to its index, carrying its own value as the entry's
        // data.
        for (int mi = 0; mi < data.length; ++mi) {
            //数据为0时不显示
            if (data[mi] != 0) {

            }
            if (data[mi] > maxY) {
                maxY = data[mi];
            }
            if (data[mi] == 0) {
                data[mi] = -1;
            }
            BarEntry e = new BarEntry(mi, data[mi]);
            e.setData(data[mi]);
            values.add(e);
        }

        BarDataSet set = new BarDataSet(values, "");
        this.styleDataSet(set);
        YAxis leftAxis = this.chart.getAxisLeft();
        leftAxis.setAxisMinValue(0);
        int axisMaxValue;
        // Rounds the maximum up to the next multiple of 100: 1234 gives 1300, 1200 stays 1200, and
        // a day with no hour above 200 gives 200.
        axisMaxValue = maxY % 100 == 0 ? maxY : maxY / 100 * 100 + 100;
        // This check runs after zeros became -1. When StringUtils.allMatch accepts the array
        // against the placeholder, as with the no-record array, the axis is fixed at 1500 instead
        // of the rounded maximum.
        if (StringUtils.allMatch(data, defaultStepValue)) {
            //只有默认数据时使用固定的最大值
            this.addLimitLines(leftAxis, 0, 1500);
            leftAxis.setAxisMaxValue(1500);
        } else {
            this.addLimitLines(leftAxis, 0, axisMaxValue);
            leftAxis.setAxisMaxValue(axisMaxValue);
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData result = new BarData(dataSets);
        // A bar width of 0.5 of each x unit leaves a gap between neighbouring hours.
        result.setBarWidth(0.5f);
        return result;
    }

    /**
     * 左侧显示两条线
     */
    private void addLimitLines(YAxis leftAxis, int min, int max) {
        // The middle line sits at the integer midpoint, e.g. 0 and 1300 give 650. The top line is
        // drawn at max minus 1 but labeled with max, e.g. at 1299 with label "1300".
        int avg = (max + min) / 2;
        LimitLine avgLine = new LimitLine(avg, String.valueOf(avg));
        LimitLine maxLine = new LimitLine(max - 1, String.valueOf(max));
        this.addLimitLine(leftAxis, maxLine);
        this.addLimitLine(leftAxis, avgLine);
        // Existing lines are removed before the new pair is added, so repeated loads leave exactly
        // two lines on the axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(maxLine);
        leftAxis.addLimitLine(avgLine);
    }

    protected void addLimitLine(YAxis leftAxis, LimitLine line) {
        // Styling comes from the activity; this adds only an x offset of 4 and zero padding.
        this.activity.styleLimitLine(leftAxis, line);
        line.setXOffset(4);
        line.setPadding(0);
    }

    @Override
    public void release() {
        // Completing the subject ends its subscription. Nulling the field makes the next
        // loadChartData create a fresh subject and subscriber.
        if (this.dataSubject != null) {
            this.dataSubject.onComplete();
            this.dataSubject = null;
        }

    }

    private void showData(BarData stepData) {
        // Null data is ignored. Otherwise the new bars are set, fitted, animated over
        // animationDuration, and the chart recomputes from them.
        if (stepData != null) {
            ((StepChart) this.chart).setData(stepData);
            this.chart.setFitBars(true);
            this.chart.animateY(this.animationDuration);
            this.chart.requestFocus();
            this.chart.notifyDataSetChanged();
        }

    }

    private void styleDataSet(BarDataSet set) {
        // Bars get a corner radius of 2, the step bar color and no value labels, and a tapped bar
        // is highlighted in the step background color.
        set.setRadius(2f);
        set.setHighlightEnabled(true);
        set.setColor(ContextCompat.getColor(this.activity, R.color.step_bar_color));
        set.setDrawValues(false);
        set.setHighLightColor(ContextCompat.getColor(this.activity, R.color.step_bg));
    }
}
