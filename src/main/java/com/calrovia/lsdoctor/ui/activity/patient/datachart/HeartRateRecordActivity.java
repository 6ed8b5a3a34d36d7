/*
 * Shows one patient's heart rate by day on top of BaseDataChartNewActivity. analysisHolder draws
 * one day's analysis in the chart and header, and HeartRateAdapter lists the analysed days.
 * onCreate asks MeasureDataManager for analyses up to the current time through
 * HeartRateAnalysisCallback, and load-more goes through HeartRateRecordCallback. reloadRecords
 * runs HeartRateLoadTask on an io thread, and HeartRateNotifyConsumer handles the emitter's signal
 * on the main thread. A row click sends that day's analysis to analysisHolder instead of opening
 * another screen.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.HeartRateChartEngine;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.HeartRateSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.HeartRateAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.heart.HeartLineChart;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * Heart rate of one patient: a day's analysis (zones and the 5-minute curve) in the chart and
 * header, the analysed days listed by week below; a row shows that day in the chart.
 */
public class HeartRateRecordActivity extends BaseDataChartNewActivity<HeartRateAnalysis, HeartLineChart> {

    /**
     * Draws the analysis it is given; null shows the empty state.
     */
    HeartRateChartEngine analysisHolder;

    /**
     * Cleared by the first analysis, which shows the list once.
     */
    boolean isFirstLoad = true;

    /**
     * Kept so this class can reach the same adapter it handed to the base class.
     */
    HeartRateAdapter adapter;

    /**
     * HeartRateLoadTask emits from a background thread after rebuilding the list.
     */
    FlowableProcessor<Boolean> emitter;
    /**
     * Subscription to emitter, disposed in onDestroy.
     */
    private Disposable disposable;

    private final List<HeartRateSummaryAdapter> sections = new ArrayList<>();

    public static void start(Context context, String title, Patient patient) {
        Intent intent = new Intent(context, HeartRateRecordActivity.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Serialized for the same reason as in the blood pressure screen. Signals sent before the
        // subscription below are lost, because a PublishProcessor keeps nothing.
        emitter = PublishProcessor.<Boolean>create().toSerialized();
        super.onCreate(savedInstanceState);
        disposable = emitter.observeOn(AndroidSchedulers.mainThread()).subscribe(new HeartRateNotifyConsumer(this));
        MeasureDataManager manager = MeasureDataManager.getManager();
        if (patient != null) {
            manager.setPatient(patient);
        }
        // The current time is the upper bound of the first request.
        manager.getHeartRateRecords(this, System.currentTimeMillis(), new HeartRateAnalysisCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // release() needs analysisHolder set, so bindHeader must have run before the screen is
        // destroyed.
        analysisHolder.release();
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.heart_rate_data_header, null);
    }

    @Override
    protected void bindHeader(View headerView) {
        // The engine gets the patient field as it stands when bindHeader runs.
        analysisHolder = new HeartRateChartEngine(patient, this, chart);
        analysisHolder.bindViews(headerView);
        analysisHolder.setup();
    }

    @Override
    protected IMarker createMarker(Chart chart) {
        // The cast holds because this activity's chart type is HeartLineChart, and it needs
        // analysisHolder already built by bindHeader.
        return analysisHolder.createMarker((HeartLineChart) chart);
    }

    @Override
    protected BaseDataAdapter<HeartRateAnalysis> createDataAdapter() {
        adapter = new HeartRateAdapter(patient, this, sections);
        return adapter;
    }

    @Override
    protected void onListItemClick(int section, int position) {
        // Redraws the chart and header with the clicked day; the list itself is unchanged.
        analysisHolder.showAnalysis(sections.get(section).getRecord(position));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        MeasureDataManager.getManager().loadMoreHeartRateRecords(this, new HeartRateRecordCallback(this));
    }

    void onLoadFinished(String msg, boolean success) {
        // The message and success flag go straight to the base class's list state.
        updateListState(msg, success);
    }

    void showRecords() {
        reloadRecords();
    }

    void reloadRecords() {
        // The rebuild in HeartRateLoadTask is kept off the main thread.
        runOnObservable(Schedulers.io(), new HeartRateLoadTask(this));
    }

    /**
     * Rebuilds the sections from the helper's analysed days, newest first, one section per week.
     */
    void loadRecords() {
        // Copied so the manager's list can change without disturbing this loop.
        List<HeartRateAnalysis> list = new ArrayList<>(MeasureDataManager.getManager().getHeartRates());
        List<HeartRateSummaryAdapter> grouped = new ArrayList<>();
        HeartRateSummaryAdapter current = null;
        long currentWeek = -1;
        for (HeartRateAnalysis analysis : list) {
            long week = CalendarUtils.getWeekStart(analysis.getMeasurementDate().getTime());
            // A section is opened whenever the week start differs from the previous day's, so days
            // are grouped only when they are adjacent in the list.
            if (current == null || week != currentWeek) {
                current = new HeartRateSummaryAdapter();
                currentWeek = week;
                grouped.add(current);
            }
            current.addRecord(analysis);
        }
        // The shared sections list is only touched here, after all groups are built, and the
        // emitter tells the main thread to redraw.
        sections.clear();
        sections.addAll(grouped);
    }
}
