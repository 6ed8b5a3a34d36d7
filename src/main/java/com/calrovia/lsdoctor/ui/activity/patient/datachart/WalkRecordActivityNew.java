/*
 * Shows one patient's steps: the header chart starts from today's hourly counts, fetched in
 * onCreate through StepHourCallback, and the list shows daily totals grouped by week.
 * reloadRecords chooses between fetching a first page of daily totals and comparing the manager's
 * cached days on the io scheduler in StepLoadTask. StepLoadTask's result returns through emitter
 * to StepNotifyConsumer on the main thread. records and sections are replaced together by
 * updateRecords, and onDestroy disposes the subscription and releases chartEngine.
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
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.details.WalkDetailsActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.StepChartEngine;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.StepSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.StepAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.step.StepChart;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * Step records of one patient: today's steps per hour in the chart and header, the daily totals
 * listed by week below; load-more pages back in time and a row opens that day's details.
 */
public class WalkRecordActivityNew extends BaseDataChartNewActivity<StepDayRecord, StepChart> {

    /**
     * Assigned in bindHeader; onCreate and onDestroy use it after super.onCreate, so they depend
     * on bindHeader having run.
     */
    StepChartEngine chartEngine;

    /**
     * Cleared by the first hourly result, which also loads the daily list once.
     */
    boolean isFirstLoad = true;

    StepAdapter adapter;

    /**
     * StepLoadTask emits from a background thread when the daily records changed.
     */
    FlowableProcessor<Boolean> emitter;
    private Disposable disposable;

    final List<StepDayRecord> records = new ArrayList<>();
    private final List<StepSummaryAdapter> sections = new ArrayList<>();

    public static void start(Context context, String title, Patient patient) {
        Intent intent = new Intent(context, WalkRecordActivityNew.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and serialized so StepLoadTask may emit from its worker
        // thread; the PublishProcessor drops values sent before the subscription below.
        emitter = PublishProcessor.<Boolean>create().toSerialized();
        super.onCreate(savedInstanceState);
        disposable = emitter.observeOn(AndroidSchedulers.mainThread()).subscribe(new StepNotifyConsumer(this));
        if (loadingEnabled) {
            // With loadingEnabled the chart gets 24 zero hourly counts and nothing is requested,
            // so the list stays empty.
            chartEngine.showRecord(new WalkRecordStepHourRecord(this, new int[24]));
            return;
        }
        MeasureDataManager manager = MeasureDataManager.getManager();
        if (patient != null) {
            manager.setPatient(patient);
        }
        // Only today's hourly counts are requested here; no daily list is requested in onCreate.
        manager.getDayStepRecords(this, System.currentTimeMillis(), new StepHourCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        chartEngine.release();
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.new_data_chart_walk, null);
    }

    @Override
    protected void bindHeader(View headerView) {
        chartEngine = new StepChartEngine(this, chart);
        chartEngine.bindViews(headerView);
        chartEngine.setup();
    }

    @Override
    protected IMarker createMarker(Chart chart) {
        return chartEngine.createMarker((StepChart) chart);
    }

    @Override
    protected BaseDataAdapter<StepDayRecord> createDataAdapter() {
        adapter = new StepAdapter(this, sections);
        return adapter;
    }

    @Override
    protected List<StepDayRecord> getDataList() {
        return records;
    }

    @Override
    protected void onListItemClick(int section, int position) {
        // Details are opened by the day's time in milliseconds, not by the record object.
        WalkDetailsActivity.start(this, sections.get(section).getRecord(position).getMeasurementTime().getTime());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        MeasureDataManager.getManager().loadMoreStepRecord(this, new StepRecordCallback(this));
    }

    void onLoadFinished(String msg, boolean success) {
        updateListState(msg, success);
    }

    /**
     * Loads a page of daily totals the first time, then compares the helper's days with the shown
     * ones on a background thread.
     */
    void reloadRecords() {
        // A page is fetched only while the manager holds no daily records and isFirstLoad is still
        // set; an empty cache after that, or any non-empty cache, goes to StepLoadTask instead.
        if (MeasureDataManager.getManager().getStepRecords().isEmpty() && isFirstLoad) {
            MeasureDataManager.getManager().loadMoreStepRecord(this, new StepRecordCallback(this));
        } else {
            runOnObservable(Schedulers.io(), new StepLoadTask(this));
        }
    }

    void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Replaces the shown days, newest first, one section per week.
     */
    void updateRecords(List<StepDayRecord> list) {
        List<StepSummaryAdapter> grouped = new ArrayList<>();
        StepSummaryAdapter current = null;
        long currentWeek = -1;
        // Grouping merges only consecutive days, so the list must be newest first; two days of one
        // week separated by another week's day would land in separate sections.
        for (StepDayRecord record : list) {
            long week = CalendarUtils.getWeekStart(record.getMeasurementTime().getTime());
            if (current == null || week != currentWeek) {
                current = new StepSummaryAdapter();
                currentWeek = week;
                grouped.add(current);
            }
            current.addRecord(record);
        }
        // Refilled in place so the list from getDataList stays current; no adapter is notified
        // here.
        records.clear();
        records.addAll(list);
        sections.clear();
        sections.addAll(grouped);
    }
}
