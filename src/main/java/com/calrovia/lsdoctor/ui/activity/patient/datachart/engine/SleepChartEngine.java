/*
 * Drives the sleep page. bindViews caches the header texts and the three stage bars, and
 * showResult fills them from a SleepAnalysisResult. It then either draws the per-slot stage chart
 * through fillChart or clears everything through resetChart. setup styles the chart. createMarker
 * builds the marker that fillChart later hands the segment list to, so createMarker must run
 * before any non-empty result is shown. Each bar's height and color both encode its sleep stage.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;
import com.calrovia.lsdoctor.ui.widget.chart.mark.SleepChartMarkView;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepChart;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepSegment;
import com.calrovia.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 睡眠的视图控制类
 */

public class SleepChartEngine extends ChartEngine<SleepChart> {
    private TextView hourText;   //小时和分钟
    private TextView minutesText;
    private TextView deepTimeText;//各阶段睡眠时间文本
    private TextView shallowText;
    private TextView awakeningText;
    private View deepBar;//各阶段睡眠时间占比
    private View shallowBar;
    private View awakeningBar;
    /**
     * Replaced on every fillChart with the result's segment list, and that same list is passed to
     * the marker.
     */
    private List<SleepSegment> sleepValues = new ArrayList<>();//图表分段数据
    /**
     * Assigned only in createMarker; fillChart dereferences it, so a non-empty result needs the
     * marker to exist first.
     */
    private SleepChartMarkView markView;
    public SleepChartEngine(BaseChartActivity activity, SleepChart chart) {
        super(activity, chart);
    }

    //绑定视图
    @Override
    public void bindViews(View view) {
        hourText = (TextView) view.findViewById(R.id.tv_sleep_hour);
        minutesText = (TextView) view.findViewById(R.id.tv_sleep_minutes);
        deepTimeText = (TextView) view.findViewById(R.id.tvDeepTime);
        deepBar = view.findViewById(R.id.seekbarSleepDeep);
        shallowText = (TextView) view.findViewById(R.id.tvSleepShallow);
        shallowBar = view.findViewById(R.id.seekbarSleepShallow);
        awakeningText = (TextView) view.findViewById(R.id.tvSleepAwakening);
        awakeningBar = view.findViewById(R.id.vSleepAwakening);
    }

    /**
     * 显示睡眠记录的结果
     */
    public void showResult(SleepAnalysisResult sleepResult) {
        // A result counts as empty when it is null or its chart value list has no entries; both
        // cases take the placeholder branch below.
        boolean empty = true;
        if (sleepResult != null) {
            List<Integer> value = sleepResult.getChartValue();
            empty = value.isEmpty();
        }
        //设置缺省背景
        shallowBar.setBackgroundResource(R.drawable.sleep_progress_shallow);
        deepBar.setBackgroundResource(R.drawable.sleep_progress_deep);
        awakeningBar.setBackgroundResource(R.drawable.sleep_progress_awaken);
        if (!empty) {
            this.activity.onUpdateDate(new Date(sleepResult.getAnalysisDate()));
            // Total sleep minutes are split into hours and remainder, e.g. 455 gives 7 and 35.
            int totalAwake = sleepResult.getSleepHoursM();
            int hour = totalAwake / 60;
            int minutes = totalAwake % 60;
            hourText.setText(String.valueOf(hour));
            minutesText.setText(String.valueOf(minutes));
            //各阶段睡眠时间
            setTimeText(deepTimeText, sleepResult.getDeepSleepHoursM());
            setTimeText(shallowText, sleepResult.getShllowSleepHoursM());
            setTimeText(awakeningText, sleepResult.getAwakeningHoursM());
            // All three bars use deep plus shallow minutes as the denominator, e.g. 120 deep and
            // 240 shallow give 360, so shallow is passed as 240 of 360 and the awake minutes as
            // their count out of 360.
            int sleepTotal = sleepResult.getDeepSleepHoursM() + sleepResult.getShllowSleepHoursM();
            //设置seekbar的位置
            setBarWidth(shallowBar, sleepTotal, sleepResult.getShllowSleepHoursM());
            setBarWidth(deepBar, sleepTotal, sleepResult.getDeepSleepHoursM());
            setBarWidth(awakeningBar, sleepTotal, sleepResult.getAwakeningHoursM());
            fillChart(sleepResult);
        } else {
            //无数据时的提示
            hourText.setText(String.valueOf("-"));
            minutesText.setText(String.valueOf("- -"));
            deepTimeText.setText(getString(R.string.sleep_no_time));
            shallowText.setText(getString(R.string.sleep_no_time));
            awakeningText.setText(getString(R.string.sleep_no_time));
            // With no data each bar is passed a share of 0 out of 100.
            setBarWidth(deepBar, 100, 0);
            setBarWidth(shallowBar, 100, 0);
            setBarWidth(awakeningBar, 100, 0);
            resetChart();
        }

    }

    /**
     * Shows the activity's no-data text by giving the chart an empty BarData and redrawing, then
     * replaces the subtitle with the no-sleep label; showResult calls it for empty results.
     */
    public void resetChart() {
        chart.setNoDataText(this.activity.getNoDataText());
        chart.setNoDataTextEnabled(true);

        this.chart.setData(new BarData());
        this.chart.invalidate();
        this.activity.onSubtitle(getString(R.string.xlabel_no_sleep));
    }

    //显示睡眠状态的柱状图
    private void fillChart(SleepAnalysisResult sleepResult) {
        List<Integer> value = sleepResult.getChartValue();

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        List<Integer> colors = new ArrayList<>();
        // Color per stage code minus one: index 0 awake, 1 shallow, 2 deep.
        int[] intArray = {
                ContextCompat.getColor(AppContext.getContext(), R.color.sleep_wake),
                ContextCompat.getColor(AppContext.getContext(), R.color.sleep_shallow),
                ContextCompat.getColor(AppContext.getContext(), R.color.sleep_deep)
        };
        // Bar height per stage code: code 1 (awake) is 300, code 2 (shallow) 200 and code 3 (deep)
        // 100. The axis is pinned to 0–300, so an awake bar fills the full height.
        int[] value1 = {300, 200, 100};
        chart.getAxisLeft().setAxisMaxValue(300f);
        chart.getAxisLeft().setAxisMinValue(0f);
        sleepValues = sleepResult.getSleepChartValue();
        markView.setSegments(sleepValues);
        Calendar t = Calendar.getInstance();
        // Each chart value must be a code from 1 to 3, used minus one as the index into both
        // arrays. For example, a code of 2 at slot 5 adds a shallow-colored bar of height 200 at x
        // 5; any other code falls outside the arrays.
        for (int i = 0; i < value.size(); i++) {
            int anInt = value.get(i);
            colors.add(intArray[anInt - 1]);

            yVals1.add(new BarEntry(i, value1[anInt - 1]));
        }
        // The subtitle is sleep time then get-up time, as two HH:mm values separated by a space,
        // e.g. "23:10 07:05".
        t.setTimeInMillis(sleepResult.getSleepTime());
        StringBuffer sb = new StringBuffer();
        sb.append(DateUtils.createFormat("HH:mm").format(t.getTime()));
        t.setTimeInMillis(sleepResult.getGetupTime());
        sb.append(" ").append(DateUtils.createFormat("HH:mm").format(t.getTime()));
        this.activity.onSubtitle(sb.toString());
        BarDataSet set1;

        set1 = new BarDataSet(yVals1, "");
        set1.setDrawValues(false);
        set1.setColors(colors);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ContextCompat.getColor(activity, R.color.step_bg));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        this.chart.setData(data);
        // The chart recomputes its ranges from the new data before bars are fitted and the
        // animation starts.
        this.chart.notifyDataSetChanged();
        this.chart.setFitBars(true);
        this.chart.animateXY(this.animationDuration, this.animationDuration);

    }

    @Override
    public void setup() {
        // Styles the chart: no pinch zoom, no x axis, right axis or legend, and a left axis whose
        // line, grid and labels are hidden, so its text size and colors show only if labels are
        // turned back on.
        this.chart.setPinchZoom(false);
        this.chart.setExtraTopOffset(30);
        this.chart.setExtraLeftOffset(10);
        this.chart.setExtraRightOffset(10);
        this.chart.getXAxis().setEnabled(false);
        this.chart.getAxisRight().setEnabled(false);
        this.chart.getLegend().setEnabled(false);

        YAxis leftAxis = this.chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.resetAxisMinValue();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(0); // 取消掉0线
        leftAxis.setZeroLineWidth(0.1f);
        leftAxis.setTextSize(12);
        leftAxis.setTextColor(Color.parseColor("#80FFFFFF"));

        leftAxis.setGridColor(Color.parseColor("#BBABFF"));
    }

    @Override
    public IMarker createMarker(SleepChart chart) {
        // Kept in a field so fillChart can pass the segments to the same marker instance the chart
        // draws.
        markView = new SleepChartMarkView(chart, activity);
        return markView;
    }
}
