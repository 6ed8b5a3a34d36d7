/*
 * Shows one patient's sleep nights. onCreate connects a serialized processor to
 * SleepNotifyConsumer on the main thread. With loadingEnabled set it shows a
 * SleepRecordAnalysisResult at once; otherwise it asks MeasureDataManager for the current analysis
 * and a first page of records, and load-more asks for further pages through SleepRecordCallback.
 * reloadRecords runs SleepLoadTask on the io scheduler. updateRecords replaces records and
 * sections together; the adapter and the list click read the nights through sections.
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
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.details.SleepDetailsActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.SleepChartEngine;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.SleepSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.SleepAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepChart;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * Sleep records of one patient: last night's analysis in the chart and header, the nights listed
 * by week below; load-more pages back in time and a row opens that night's details.
 */
public class SleepRecordActivity extends BaseDataChartNewActivity<SleepRecord, SleepChart> {

    /**
     * Assigned only in bindHeader; onCreate uses it after super.onCreate, so bindHeader must have
     * run by then.
     */
    SleepChartEngine chartEngine;

    /**
     * SleepLoadTask emits from a background thread whether the records changed.
     */
    FlowableProcessor<Boolean> emitter;
    private Disposable disposable;

    SleepAdapter adapter;

    /**
     * Final and refilled in place, so the list handed out by getDataList always stays the one
     * being updated.
     */
    final List<SleepRecord> records = new ArrayList<>();
    /**
     * One SleepSummaryAdapter per run of nights in the same week; SleepAdapter holds this same
     * list, so it sees every rebuild.
     */
    private final List<SleepSummaryAdapter> sections = new ArrayList<>();

    public static void start(Context context, String title, Patient patient) {
        Intent intent = new Intent(context, SleepRecordActivity.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and serialized so SleepLoadTask may call onNext from a
        // worker thread; a PublishProcessor drops values sent before the subscription below
        // exists.
        emitter = PublishProcessor.<Boolean>create().toSerialized();
        super.onCreate(savedInstanceState);
        // Values are moved to the main thread before SleepNotifyConsumer handles them.
        disposable = emitter.observeOn(AndroidSchedulers.mainThread()).subscribe(new SleepNotifyConsumer(this));
        // With loadingEnabled set, the chart gets a SleepRecordAnalysisResult and no data is
        // requested, so the list stays empty.
        if (loadingEnabled) {
            chartEngine.showResult(new SleepRecordAnalysisResult(this));
            return;
        }
        MeasureDataManager manager = MeasureDataManager.getManager();
        if (patient != null) {
            // The manager is shared, so the patient is set before the requests that follow;
            // without the extra it keeps whatever patient it already had.
            manager.setPatient(patient);
        }
        // Two independent requests: the analysis for now and a page of records; their callbacks
        // may finish in either order.
        manager.getSleepAnalysis(this, System.currentTimeMillis(), new SleepAnalysisCallback(this));
        manager.loadMoreSleepRecord(this, new SleepRecordCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.new_data_chart_sleep, null);
    }

    @Override
    protected void bindHeader(View headerView) {
        chartEngine = new SleepChartEngine(this, chart);
        chartEngine.bindViews(headerView);
        chartEngine.setup();
    }

    @Override
    protected IMarker createMarker(Chart chart) {
        return chartEngine.createMarker((SleepChart) chart);
    }

    @Override
    protected BaseDataAdapter<SleepRecord> createDataAdapter() {
        adapter = new SleepAdapter(this, sections);
        return adapter;
    }

    @Override
    protected List<SleepRecord> getDataList() {
        return records;
    }

    @Override
    protected void onListItemClick(int section, int position) {
        // section and position index the sectioned list, so the record is looked up in sections,
        // not in records.
        SleepDetailsActivity.start(this, sections.get(section).getRecord(position));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        MeasureDataManager.getManager().loadMoreSleepRecord(this, new SleepRecordCallback(this));
    }

    void onLoadFinished(String msg, boolean success) {
        updateListState(msg, success);
    }

    /**
     * Compares the helper's nights with the shown ones on a background thread.
     */
    void reloadRecords() {
        runOnObservable(Schedulers.io(), new SleepLoadTask(this));
    }

    void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Replaces the shown nights, newest first, one section per week.
     */
    void updateRecords(List<SleepRecord> list) {
        List<SleepSummaryAdapter> grouped = new ArrayList<>();
        SleepSummaryAdapter current = null;
        // -1 only seeds the comparison; the null check opens the first section whatever its week.
        long currentWeek = -1;
        for (SleepRecord record : list) {
            long week = CalendarUtils.getWeekStart(record.getAnalysisTime());
            // Only consecutive records are merged, so one section per week needs the list newest
            // first: weeks A, A, B give sections of 2 and 1, but A, B, A would give three.
            if (current == null || week != currentWeek) {
                current = new SleepSummaryAdapter();
                currentWeek = week;
                grouped.add(current);
            }
            current.addRecord(record);
        }
        // Both lists are swapped only after grouping is done; no adapter is notified here, so the
        // caller must refresh the view.
        records.clear();
        records.addAll(list);
        sections.clear();
        sections.addAll(grouped);
    }
}
