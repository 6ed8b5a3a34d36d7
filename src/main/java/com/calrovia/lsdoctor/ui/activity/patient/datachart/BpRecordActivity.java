/*
 * Shows one patient's blood pressure readings using the chart, header and list hooks of
 * BaseDataChartNewActivity. onCreate first creates a serialized processor, then runs the base
 * setup, subscribes BpRecordUpdateConsumer on the main thread, and asks MeasureDataManager for the
 * latest reading and the first page. Each page answers into BpRecordCallback. updateBpChart
 * redraws the chart from every reading the manager holds and then schedules BpRecordRefresher on
 * the main thread. updateRecordList groups readings into week sections, and list clicks index into
 * those sections.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.details.BpDetailsActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.BpChartEngine;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.BpSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BpAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.bp.BPLineChart;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Blood pressure records of one patient: the latest reading in the header, the loaded readings as
 * systolic and diastolic lines, and the readings listed by week below; load-more pages back in
 * time.
 */
public class BpRecordActivity extends BaseDataChartNewActivity<BpRecord, BPLineChart> {

    /**
     * Cleared by the first answer of BpRecordCallback, which fills the list once.
     */
    boolean isFirstLoad = true;

    /**
     * The readings shown in the list, newest first, grouped by week in sections.
     */
    final List<BpRecord> recordList = new ArrayList<>();
    /**
     * One summary adapter per run of readings from the same week; list clicks use section and
     * position to index into these.
     */
    private final List<BpSummaryAdapter> sections = new ArrayList<>();

    /**
     * BpRecordRefresher signals through it; the adapter is refreshed on the main thread.
     */
    FlowableProcessor<Boolean> dataChangedEmitter;
    /**
     * Disposed in onDestroy so the consumer no longer reaches this activity.
     */
    private Disposable dataChangedDisposable;

    /**
     * Created in bindHeader; showLatest draws the header reading through it.
     */
    private BpChartEngine chartEngine;

    public static void start(Context context, String title, Patient patient) {
        Intent intent = new Intent(context, BpRecordActivity.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it is non-null during the base setup; toSerialized lets
        // signals come from any thread.
        dataChangedEmitter = PublishProcessor.<Boolean>create().toSerialized();
        super.onCreate(savedInstanceState);
        dataChangedDisposable = dataChangedEmitter.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BpRecordUpdateConsumer(this));
        MeasureDataManager manager = MeasureDataManager.getManager();
        // The manager's patient is changed only when this screen has one.
        if (patient != null) {
            manager.setPatient(patient);
        }
        // The latest reading goes to the header, and the first page of readings goes to the list.
        manager.getLastBPRecord(this, new BpLatestListener(this));
        manager.loadMoreBPRecord(this, new BpRecordCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Null if onCreate stopped before the subscription was made.
        if (dataChangedDisposable != null) {
            dataChangedDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.bp_data_header, null);
    }

    @Override
    protected void bindHeader(View headerView) {
        chartEngine = new BpChartEngine(this, chart);
        chartEngine.bindViews(headerView);
        styleBarLineChart(chart);
    }

    @Override
    protected IMarker createMarker(Chart chart) {
        // Null, so the chart gets no marker.
        return null;
    }

    @Override
    protected BaseDataAdapter<BpRecord> createDataAdapter() {
        // The adapter is given the sections list, which updateRecordList refills.
        return new BpAdapter(this, sections);
    }

    @Override
    protected List<BpRecord> getDataList() {
        return recordList;
    }

    @Override
    protected void onListItemClick(int section, int position) {
        BpDetailsActivity.start(this, sections.get(section).getRecord(position));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Each call requests the next older page with a new callback.
        MeasureDataManager.getManager().loadMoreBPRecord(this, new BpRecordCallback(this));
    }

    void showLatest(BpRecord record) {
        // A null latest reading leaves the header unchanged.
        if (record != null) {
            chartEngine.showRecord(record);
        }
    }

    /**
     * Fills the list with the given readings and redraws it.
     */
    void showRecordList(List<BpRecord> records) {
        updateRecordList(records);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the shown readings; the adapter is notified after.
     */
    void updateRecordList(List<BpRecord> records) {
        // Only consecutive readings share a section, so input order decides the grouping; Wed and
        // Mon of one week followed by the Fri before them make two sections.
        List<BpSummaryAdapter> grouped = new ArrayList<>();
        BpSummaryAdapter current = null;
        // Together with the null check, this -1 makes the first reading always open a section.
        long currentWeek = -1;
        for (BpRecord record : records) {
            long week = CalendarUtils.getWeekStart(record.getMeasurementDate().getTime());
            if (current == null || week != currentWeek) {
                current = new BpSummaryAdapter();
                currentWeek = week;
                grouped.add(current);
            }
            current.addRecord(record);
        }
        // The shown lists are replaced only once grouping has finished.
        recordList.clear();
        recordList.addAll(records);
        sections.clear();
        sections.addAll(grouped);
    }

    /**
     * Draws every loaded reading, oldest on the left, and lets BpRecordRefresher bring the list up
     * to the helper's records.
     */
    void updateBpChart() {
        List<BpRecord> records = MeasureDataManager.getManager().getBPRecords();
        if (records.isEmpty()) {
            // With no readings, the chart is cleared instead of drawing empty sets.
            chart.setData(null);
        } else {
            List<Entry> systolic = new ArrayList<>();
            List<Entry> diastolic = new ArrayList<>();
            int x = 0;
            // Walks the list backwards; with [c, b, a] it puts a at x 0, b at 1 and c at 2, and x
            // ends at 3.
            for (int i = records.size() - 1; i >= 0; i--, x++) {
                BpRecord record = records.get(i);
                Entry high = new Entry(x, record.getSystolicPressure());
                // Each entry carries its reading, so both points of one measurement share the same
                // record.
                high.setData(record);
                systolic.add(high);
                Entry low = new Entry(x, record.getDiastolicPressure());
                low.setData(record);
                diastolic.add(low);
            }
            List<ILineDataSet> dataSets = new ArrayList<>();
            LineDataSet high = chart.createDataSet(systolic, R.color.status_text_high);
            LineDataSet low = chart.createDataSet(diastolic, R.color.status_text_low);
            dataSets.add(high);
            dataSets.add(low);
            chart.setData(new LineData(dataSets));
            chart.getXAxis().setAxisMinValue(0);
            // The axis ends at the last index, but at least at 1; a single reading has x of 1, so
            // the max is max(0, 1) = 1.
            chart.getXAxis().setAxisMaxValue(Math.max(x - 1, 1));
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        // Scheduled even when the chart was cleared, so the list still follows the manager's
        // readings.
        runOnObservable(AndroidSchedulers.mainThread(), new BpRecordRefresher(this));
    }
}
