/*
 * Drives the heart-rate detail screen. showAnalysis fills the four zone rows and the latest heart
 * rate at once, then has AnalysisLoader build the line data on the computation scheduler. The
 * result goes through a PublishSubject observed on the main thread. There LineDataConsumer calls
 * showChartData, which sets the data, sizes the y axis and adds three limit lines. With no
 * analysis, showEmptyState zeroes the rows and leaves the chart empty. bindViews has to run before
 * either path, since both write to the bound views.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.data.bean.record.LevelCounter;
import com.calrovia.lsdoctor.manager.data.helper.HeartRateZoneUtils;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;
import com.calrovia.lsdoctor.ui.widget.chart.heart.GradientLineDataSet;
import com.calrovia.lsdoctor.ui.widget.chart.heart.HeartLineChart;
import com.calrovia.lsdoctor.ui.widget.chart.mark.HeartChartMarkView;
import com.calrovia.lsdoctor.util.HeartChartColors;

import java.util.ArrayList;
import java.util.Calendar;

public class HeartRateChartEngine extends ChartEngine<HeartLineChart> {
    private Patient patient;
    private TextView rankTime4View;
    private TextView rankTime3View;
    private TextView rankTime2View;
    private TextView rankTime1View;
    private View progressRank1View;
    private View progressRank2View;
    private View progressRank3View;
    private View progressRank4View;
    public TextView numeralView;
    /**
     * Last non-zero sample of the latest analysis, or 0 when there is none.
     */
    private int heartRate;
    /**
     * Created once by subscribeData and cleared by release; it carries line data from the
     * computation thread to the main thread.
     */
    io.reactivex.subjects.PublishSubject<LineData> lineDataSubject;

    public HeartRateChartEngine(Patient patient, BaseChartActivity chartActivity, HeartLineChart chart) {
        super(chartActivity, chart);
        if (patient == null) {
            // 没有患者信息时按默认年龄计算
            patient = new Patient() {
                @Override
                public int getAge() {
                    return 23;
                }
            };
        }
        // subscribeData only builds the subject when it is null, so each engine has a single
        // pipeline.
        subscribeData();
        this.patient = patient;
    }

    @Override
    public void bindViews(View view) {
        numeralView = (TextView) view.findViewById(R.id.tvNumeral);
        rankTime1View = (TextView) view.findViewById(R.id.tvTimeHeartRank1);
        rankTime2View = (TextView) view.findViewById(R.id.tvTimeHeartRank2);
        rankTime3View = (TextView) view.findViewById(R.id.tvTimeHeartRank3);
        rankTime4View = (TextView) view.findViewById(R.id.tvTimeHeartRank4);
        progressRank4View = view.findViewById(R.id.progressHeartRank4);
        progressRank3View = view.findViewById(R.id.progressHeartRank3);
        progressRank2View = view.findViewById(R.id.progressHeartRank2);
        progressRank1View = view.findViewById(R.id.progressHeartRank1);
    }

    /**
     * Both showRankings and showEmptyState call this, so every zone bar has its drawable in either
     * state.
     */
    private void applyRankColors() {
        progressRank1View.setBackgroundResource(R.drawable.heart_progress_type1);
        progressRank2View.setBackgroundResource(R.drawable.heart_progress_type2);
        progressRank3View.setBackgroundResource(R.drawable.heart_progress_type3);
        progressRank4View.setBackgroundResource(R.drawable.heart_progress_type4);
    }

    @Override
    public void setup() {
        super.setup();
        // Limit lines are drawn behind the curve, and the extra offsets leave room around the plot
        // for labels.
        chart.setLimitLinesBehindData(true);
        chart.setExtraTopOffset(30);
        chart.setExtraLeftOffset(20);
        chart.setExtraRightOffset(10);
    }

    public void showAnalysis(HeartRateAnalysis analysisRecord) {
        if (analysisRecord != null) {
            showRankings(analysisRecord);
            // Zone rows update on the calling thread; only the line data is built on the
            // computation scheduler.
            ScheduleHelper.scheduleOn(io.reactivex.schedulers.Schedulers.computation(), new AnalysisLoader(this, analysisRecord));
        } else {
            showEmptyState();
        }
    }

    private void updateChartTime(HeartRateAnalysis analysisRecord) {
        // The time shown is the end of the last slot with data: midnight plus (index + 1)
        // five-minute slots. Example: a last non-zero sample at index 11 gives 60 minutes, so
        // 01:00 on the measurement day.
        int lastNonZero = HeartRateZoneUtils.lastNonZeroIndex(analysisRecord.getHeartRateInts());
        Calendar ca = Calendar.getInstance();
        ca.setTime(analysisRecord.getMeasurementDate());
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.add(Calendar.MINUTE, (lastNonZero + 1) * 5);
        activity.onUpdateDate(ca.getTime());
    }


    private void showRankings(HeartRateAnalysis analysisRecord) {
        updateChartTime(analysisRecord);
        int[] heartRate = analysisRecord.getHeartRateInts();
        // Zone counts depend on the patient's age; with no patient given, the constructor's
        // default patient supplies it.
        LevelCounter counter = HeartRateZoneUtils.calcHeartRateZoneCounts(heartRate, patient.getAge());
        int total = counter.getTotal();
        setTimeText(rankTime1View, counter.first);
        setTimeText(rankTime2View, counter.second);
        setTimeText(rankTime3View, counter.third);
        setTimeText(rankTime4View, counter.fourth);

        // Each bar is sized against the total of all four counts, so together the bars show each
        // zone's share.
        setBarWidth(progressRank1View, total, counter.first);
        setBarWidth(progressRank2View, total, counter.second);
        setBarWidth(progressRank3View, total, counter.third);
        setBarWidth(progressRank4View, total, counter.fourth);
        applyRankColors();
        // The latest non-zero sample drives the large number; 0 means there was no sample, and the
        // no-data text is shown.
        this.heartRate = HeartRateZoneUtils.lastNonZeroValue(heartRate);
        if (this.heartRate == 0) {
            numeralView.setText(R.string.no_hr_data);
        } else {
            numeralView.setText(Integer.toString(this.heartRate));
        }
    }


    private void showEmptyState() {
        // A value of 0 takes setBarWidth's minimum-width branch at once, so the total of 100 has
        // no effect.
        setBarWidth(progressRank1View, 100, 0);
        setBarWidth(progressRank2View, 100, 0);
        setBarWidth(progressRank3View, 100, 0);
        setBarWidth(progressRank4View, 100, 0);
        applyRankColors();
        setTimeText(rankTime1View, 0);
        setTimeText(rankTime2View, 0);
        setTimeText(rankTime3View, 0);
        setTimeText(rankTime4View, 0);
        this.heartRate = 0;
        numeralView.setText(R.string.no_hr_data);
        // An empty LineData replaces any previous curve, and the chart's no-data text is turned
        // on.
        chart.setData(new LineData());
        chart.setNoDataTextEnabled(true);
    }

    private void styleDataSet(LineDataSet dataSet) {
        activity.styleLineDataSet(dataSet);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setLineWidth(2);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawCircles(false);
        dataSet.setHighlightLineWidth(1);
        dataSet.enableDashedHighlightLine(10, 5, 0);
        // The highlight is a dashed vertical line only, 10 on and 5 off, in the heart background
        // colour.
        dataSet.setHighLightColor(ContextCompat.getColor(activity, R.color.heart_bg));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setDrawGradient(true);
    }


    /**
     * Called from AnalysisLoader on the computation scheduler. It never returns null: a series
     * with no positive sample gives an empty LineData.
     */
    final LineData buildLineData(HeartRateAnalysis analysisRecord) {
        int age = patient.getAge();
        int[] heartRate = analysisRecord.getHeartRateInts();
        // Min and max skip zero samples and both stay 0 when every sample is 0; together with the
        // age, they set the gradient colours.
        int max_hr = 0;
        int min_hr = 0;
        for (int i = 0; i < heartRate.length; i++) {
            int value = heartRate[i];
            if (value == 0) {
                continue;
            }
            if (max_hr == 0 || max_hr < value) {
                max_hr = value;
            }
            if (min_hr == 0 || min_hr > value) {
                min_hr = value;
            }
        }
        chart.getXAxis().setAxisMinValue(0f);
        // The x axis has one index per sample, from 0 to the last index.
        chart.getXAxis().setAxisMaxValue(heartRate.length - 1);
        final ArrayList<ILineDataSet> rawDataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        boolean hasValue = false;
        for (int i = 0; i < heartRate.length; i++) {
            String createTime = null;
            int value = heartRate[i];
            // Labels: index 0 is 00:00, the last index is 23:59, and any other index i is (i * 5 +
            // 5) minutes. For example, i = 11 gives 60 minutes, 01:00.
            if (i == heartRate.length - 1) {
                createTime = "23:59";
            } else if (i == 0) {
                createTime = "00:00";
            } else {
                int min = (i * 5) + 5;
                createTime = String.format("%02d:%02d", min / 60, min % 60);
            }
            // Missing or negative samples become -1. showChartData then puts the axis floor at 46,
            // so these points fall below the drawn range.
            if (value <= 0) {
                value = -1;
            }
            Entry entry = new Entry(i, value);
            entry.setData(createTime);
            entries.add(entry);

            if (value > 0) {
                hasValue = true;
            }
        }
        LineDataSet dataSet = new GradientLineDataSet(entries, "");
        HeartChartColors.fillGradient(age, min_hr, max_hr, (GradientLineDataSet) dataSet);
        styleDataSet(dataSet);
        rawDataSets.add(dataSet);
        // Every entry is still built when hasValue is false; only a series with a positive sample
        // is returned.
        return hasValue ? new LineData(rawDataSets) : new LineData();
    }

    private void addLimitLines(YAxis leftAxis, int minValue, int maxValue) {
        // The median uses integer division: 46 and 132 give 89.
        int median = (maxValue + minValue) / 2;
        LimitLine limitLineMin = new LimitLine(minValue, String.valueOf(minValue));
        LimitLine limitLineMedian = new LimitLine(median, String.valueOf(median));
        LimitLine limitLineMax = new LimitLine(maxValue, String.valueOf(maxValue));
        styleLimitLine(leftAxis, limitLineMax);
        styleLimitLine(leftAxis, limitLineMin);
        styleLimitLine(leftAxis, limitLineMedian);
        // Old limit lines are removed first, so repeated draws don't stack them.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLineMax);
        leftAxis.addLimitLine(limitLineMedian);
        leftAxis.addLimitLine(limitLineMin);
    }

    public void styleLimitLine(YAxis axis, LimitLine limitLine) {
        activity.styleLimitLine(axis, limitLine);
        limitLine.setXOffset(4);
        limitLine.setPadding(0);
        limitLine.setTextColor(ContextCompat.getColor(activity, R.color.tx_black_default));
        limitLine.setLineColor(ContextCompat.getColor(activity, R.color.device_black_color));
    }

    void showChartData(LineData lineData) {
        if (lineData != null) {
            chart.setData(lineData);
            YAxis leftAxis = chart.getAxisLeft();
            // The y axis spans at least 46 to 100; a zero max, or a min of a missing sample (-1),
            // falls back to those bounds.
            int maxVal = (int)lineData.getYMax()==0? 100 : (int) Math.ceil(Math.max(100, lineData.getYMax()));
            int minVal = (int)lineData.getYMin()<=0? 46 : (int) Math.floor(Math.min(46, lineData.getYMin()));
            maxVal = activity.nextEvenNumber(maxVal, minVal);
            leftAxis.setAxisMaxValue(maxVal);
            leftAxis.setAxisMinValue(minVal);
            addLimitLines(leftAxis,minVal, maxVal);
            // The chart recomputes from the new data and axis bounds before animating along x.
            chart.notifyDataSetChanged();
            chart.animateX(animationDuration);
        }
    }

    private void subscribeData() {
        if (lineDataSubject == null) {
            lineDataSubject = io.reactivex.subjects.PublishSubject.create();
            // Observed on the Android main thread, so showChartData touches the chart on the UI
            // thread even though AnalysisLoader emits from the computation scheduler.
            lineDataSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LineDataConsumer(this));
        }
    }

    @Override
    public void release() {
        super.release();
        if (lineDataSubject != null) {
            // AnalysisLoader reads this field directly, so release has to come after any pending
            // analysis.
            lineDataSubject.onComplete();
            lineDataSubject = null;
        }
    }

    @Override
    public IMarker createMarker(HeartLineChart chart) {
        // The marker view for highlighted points is bound to this chart and activity.
        return new HeartChartMarkView(chart,activity);
    }

}
