/*
 * Shows one patient's weight readings using the hooks of BaseDataChartNewActivity. Two serialized
 * processors are created before the base setup and subscribed on the main thread afterwards: one
 * delivers list changes to WeightNotifyConsumer, the other delivers chart data to
 * WeightChartConsumer. Both subscriptions are disposed together in onDestroy. onCreate shows a
 * loading dialog and requests the first page. updateWeightChart takes a snapshot of the manager's
 * readings, fills the header from it, builds chart data on a computation thread with
 * WeightLoadTask, and runs WeightRecordRefresher on the main thread.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.details.WeightDetailsActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.WeightChartEngine;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.WeightSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.WeightAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.chart.weight.WeightLineChart;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * Weight and body composition of one patient: the latest reading and its change in the header,
 * the loaded weights as a line, the readings listed by week below; load-more pages back in time.
 */
public class WeightRecordActivity extends BaseDataChartNewActivity<WeightRecord, WeightLineChart> {

    /**
     * Cleared by the first answer of WeightRecordCallback, which fills the list once.
     */
    boolean isFirstLoad = true;

    /**
     * Kept from createDataAdapter so showRecordList can notify it directly.
     */
    WeightAdapter adapter;

    /**
     * WeightRecordRefresher signals a changed list.
     */
    FlowableProcessor<Boolean> dataChangedEmitter;

    /**
     * WeightLoadTask hands the chart data it built on a background thread.
     */
    FlowableProcessor<LineData[]> emitter;
    /**
     * Holds both processor subscriptions so that one dispose call ends both.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    final List<WeightRecord> recordList = new ArrayList<>();
    private final List<WeightSummaryAdapter> sections = new ArrayList<>();
    private WeightChartEngine chartEngine;

    public static void start(Context context, String title, Patient patient) {
        Intent intent = new Intent(context, WeightRecordActivity.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both processors exist before super.onCreate; toSerialized allows signals from any
        // thread, including the computation thread.
        dataChangedEmitter = PublishProcessor.<Boolean>create().toSerialized();
        emitter = PublishProcessor.<LineData[]>create().toSerialized();
        super.onCreate(savedInstanceState);
        disposables.add(dataChangedEmitter.observeOn(AndroidSchedulers.mainThread()).subscribe(new WeightNotifyConsumer(this)));
        disposables.add(emitter.observeOn(AndroidSchedulers.mainThread()).subscribe(new WeightChartConsumer(this)));
        if (patient != null) {
            MeasureDataManager.getManager().setPatient(patient);
        }
        // hideLoading dismisses this dialog.
        DialogHelper.showLoading(this);
        MeasureDataManager.getManager().loadMoreWeightRecord(this, new WeightRecordCallback(this));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.weight_head_layout, null);
    }

    @Override
    protected void bindHeader(View headerView) {
        // Unlike the blood pressure engine, this one also receives the patient.
        chartEngine = new WeightChartEngine(this, chart, patient);
        chartEngine.bindViews(headerView);
        styleBarLineChart(chart);
    }

    @Override
    protected IMarker createMarker(Chart chart) {
        return null;
    }

    @Override
    protected BaseDataAdapter<WeightRecord> createDataAdapter() {
        adapter = new WeightAdapter(this, sections);
        return adapter;
    }

    @Override
    protected List<WeightRecord> getDataList() {
        return recordList;
    }

    @Override
    protected void onListItemClick(int section, int position) {
        // The reading below a tapped one in recordList is the next older one, passed as previous.
        WeightRecord record = sections.get(section).getRecord(position);
        int index = recordList.indexOf(record);
        // With [w3, w2, w1], tapping w2 gives index 1 and previous w1; tapping w1 gives index 2,
        // which has no next entry, so previous is null.
        WeightRecord previous = index >= 0 && index + 1 < recordList.size() ? recordList.get(index + 1) : null;
        WeightDetailsActivity.start(this, record, previous, patient);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        MeasureDataManager.getManager().loadMoreWeightRecord(this, new WeightRecordCallback(this));
    }

    void hideLoading() {
        DialogHelper.dismiss();
    }

    void showRecordList(List<WeightRecord> records) {
        updateRecordList(records);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the shown readings, newest first, one section per week.
     */
    void updateRecordList(List<WeightRecord> records) {
        List<WeightSummaryAdapter> grouped = new ArrayList<>();
        WeightSummaryAdapter current = null;
        // Together with the null check, this -1 makes the first reading always open a section.
        long currentWeek = -1;
        for (WeightRecord record : records) {
            long week = CalendarUtils.getWeekStart(record.getMeasurementDate().getTime());
            if (current == null || week != currentWeek) {
                current = new WeightSummaryAdapter();
                currentWeek = week;
                grouped.add(current);
            }
            current.addRecord(record);
        }
        // The shown lists are replaced only after grouping, and the adapter is notified by the
        // caller.
        recordList.clear();
        recordList.addAll(records);
        sections.clear();
        sections.addAll(grouped);
    }

    /**
     * Shows the newest reading against the one before it, then rebuilds the chart off the main
     * thread and the list on it.
     */
    void updateWeightChart() {
        // A copy is taken because WeightLoadTask uses it on another thread while the manager's
        // list may change.
        List<WeightRecord> records = new ArrayList<>(MeasureDataManager.getManager().getWeightRecords());
        if (!records.isEmpty()) {
            // With only one reading, there is no earlier one to compare, so previous is null.
            chartEngine.showRecord(records.get(0), records.size() > 1 ? records.get(1) : null);
        }
        // The chart data is built on the computation thread, and the list refresh is scheduled
        // separately on the main thread.
        runOnObservable(Schedulers.computation(), new WeightLoadTask(this, records));
        runOnObservable(AndroidSchedulers.mainThread(), new WeightRecordRefresher(this));
    }

    /**
     * One line of the weights, oldest on the left; no data when there are no readings.
     */
    LineData[] createLineData(List<WeightRecord> records) {
        if (records.isEmpty()) {
            // An empty array, not null; showChart turns it into a cleared chart.
            return new LineData[0];
        }
        List<Entry> entries = new ArrayList<>();
        int x = 0;
        // Walks backwards so the oldest reading gets x 0; three readings get x 0, 1 and 2.
        for (int i = records.size() - 1; i >= 0; i--, x++) {
            Entry entry = new Entry(x, records.get(i).getWeight());
            // Each point carries its reading.
            entry.setData(records.get(i));
            entries.add(entry);
        }
        // An empty label; the color is set after the shared style is applied.
        LineDataSet dataSet = new LineDataSet(entries, "");
        styleLineDataSet(dataSet);
        dataSet.setColor(ContextCompat.getColor(this, R.color.weight_param_normal_color));
        dataSet.setCircleColor(ContextCompat.getColor(this, R.color.weight_param_normal_color));
        // lineWidth is inherited from the base class.
        dataSet.setLineWidth(lineWidth);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        // A single-element array, matching the type the emitter carries.
        return new LineData[]{new LineData(dataSets)};
    }

    void showChart(LineData[] data) {
        // Zero elements means no readings, so the chart data is set to null.
        chart.setData(data.length == 0 ? null : data[0]);
        chart.invalidate();
    }
}
