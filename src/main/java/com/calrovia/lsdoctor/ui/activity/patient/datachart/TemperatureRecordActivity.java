/*
 * Shows one patient's temperature readings: the header and a line of the first page, and a
 * week-sectioned list of every page loaded. onCreate sets the shared manager's patient and calls
 * loadPage, and onLoadMore calls it again; each call uses the oldest shown reading as the cursor.
 * TemperatureRecordCallback receives each page; initChart draws the header and line, updateRecords
 * appends and regroups, and onLoadFinished hands the message and outcome to updateListState.
 * records and sections grow across pages and are rebuilt together.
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
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.details.TempDetailsActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.TemperatureHeaderEngine;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.TemperatureSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.TemperatureAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.temp.TempLineChart;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Temperature records of one patient: the latest reading in the header and the first page as a
 * line, the readings listed by week below; each load-more asks for the page before the oldest
 * shown reading.
 */
public class TemperatureRecordActivity extends BaseDataChartNewActivity<TemperatureRecord, TempLineChart> {

    /**
     * Records per page of get_history_records.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Cleared by the first non-empty page, which also draws the chart.
     */
    boolean isFirstLoad = true;

    /**
     * Kept newest first, so its last element is the oldest reading and serves as the paging
     * cursor.
     */
    private final List<TemperatureRecord> records = new ArrayList<>();
    private final List<TemperatureSummaryAdapter> sections = new ArrayList<>();
    private TemperatureHeaderEngine headerEngine;

    public static void start(Context context, String title, Patient patient) {
        Intent intent = new Intent(context, TemperatureRecordActivity.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (patient != null) {
            MeasureDataManager.getManager().setPatient(patient);
        }
        loadPage();
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.temperature_data_header, null);
    }

    @Override
    protected void bindHeader(View headerView) {
        headerEngine = new TemperatureHeaderEngine(headerView);
        // Only styling is applied here; the header views belong to headerEngine, and the chart
        // gets its data later in initChart.
        styleBarLineChart(chart);
    }

    @Override
    protected IMarker createMarker(Chart chart) {
        return null;
    }

    @Override
    protected BaseDataAdapter<TemperatureRecord> createDataAdapter() {
        return new TemperatureAdapter(this, sections);
    }

    @Override
    protected List<TemperatureRecord> getDataList() {
        return records;
    }

    @Override
    protected void onListItemClick(int section, int position) {
        TempDetailsActivity.start(this, sections.get(section).getRecord(position));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    /**
     * Asks for the page before the oldest shown reading, or the newest page when none is shown.
     */
    private void loadPage() {
        // With nothing shown the cursor is now; after a page whose oldest reading is at time T,
        // the next call asks for PAGE_SIZE readings before T.
        long before = records.isEmpty() ? System.currentTimeMillis() : records.get(records.size() - 1).getMeasurementDate();
        MeasureDataManager.getManager().getPatientTempHistoryRecords(before, PAGE_SIZE,
                new TemperatureRecordCallback(this, TemperatureRecord.class));
    }

    void onLoadFinished(String msg, boolean success) {
        updateListState(msg, success);
    }

    /**
     * Shows the newest reading in the header and the page as a line, oldest on the left.
     */
    void initChart(List<TemperatureRecord> page) {
        // Precondition: page is non-empty, since get(0) would throw on an empty list; its first
        // element is the newest reading.
        headerEngine.showRecord(page.get(0));
        List<Entry> entries = new ArrayList<>();
        int x = 0;
        // x counts up while i walks back, reversing newest-first input: for 3 readings the oldest
        // gets x=0 and the newest x=2.
        for (int i = page.size() - 1; i >= 0; i--, x++) {
            Entry entry = new Entry(x, page.get(i).getDegree());
            entry.setData(page.get(i));
            entries.add(entry);
        }
        LineDataSet dataSet = chart.createDataSet(entries, R.color.temp_status_text_normal);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        chart.setData(new LineData(dataSets));
        chart.getXAxis().setAxisMinValue(0);
        // After the loop x equals the entry count, so x-1 is the last index; max with 1 keeps a
        // span of at least 0..1 when there is a single reading (x-1 = 0).
        chart.getXAxis().setAxisMaxValue(Math.max(x - 1, 1));
        // The chart is told its data changed before redrawing, so MPAndroidChart recomputes its
        // bounds from the new entries.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Appends a page (newest first) and rebuilds the week sections.
     */
    void updateRecords(List<TemperatureRecord> page) {
        // Relies on each page being older than what is already shown, so appending keeps the whole
        // list newest first.
        records.addAll(page);
        // Sections are rebuilt from every record, not just the new page, so a week split across
        // two pages ends up in one section.
        sections.clear();
        TemperatureSummaryAdapter current = null;
        long currentWeek = -1;
        for (TemperatureRecord record : records) {
            long week = CalendarUtils.getWeekStart(record.getMeasurementDate());
            if (current == null || week != currentWeek) {
                current = new TemperatureSummaryAdapter();
                currentWeek = week;
                sections.add(current);
            }
            current.addRecord(record);
        }
        // Sections were changed in place, so the adapter is told here.
        dataAdapter.notifyDataSetChanged();
    }
}
