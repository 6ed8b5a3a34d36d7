/*
 * Shows the most recent blood sugar readings as a seven-point line chart, with a header for the
 * newest record. Once the content view is ready, the fragment binds its views and configures the
 * chart, then takes one of two paths. It either feeds locally generated records straight into
 * showRecords, or requests records from MeasureDataManager, whose callback calls showRecords
 * later. showRecords pads the data to seven points and derives the left-axis range and three limit
 * lines from the positive readings. ChartMarkView, an inner class, reads the fragment's chart and
 * host activity to label a tapped point.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseDataChartNewActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BloodSugarActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.BloodSugarHeader;
import com.calrovia.lsdoctor.ui.widget.chart.bs.BloodSugarLineChart;
import com.calrovia.lsdoctor.ui.widget.chart.mark.RectMarkView;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.util.NumberFormatUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewBloodSugarDataFragment extends BaseChartFragment {

    private BloodSugarActivity activity;
    /**
     * Record category, read back from the "type" argument and passed to loadMoreBloodSugar.
     */
    private int type;

	/**
	 * The type goes into the arguments bundle so that it survives fragment recreation; onCreate
	 * reads it back.
	 */
	public static NewBloodSugarDataFragment newInstance(int type) {
        NewBloodSugarDataFragment f = new NewBloodSugarDataFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // Without arguments, type keeps its default of 0.
        if (b != null) {
            type = b.getInt("type");
        }
    }

    /**
     * Written only by loadDemoData; the charting itself uses the list passed to showRecords.
     */
    private List<BloodSugarRecord> records = new ArrayList<>();
    private BloodSugarActivity chartActivity;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Both fields hold the same host. The cast throws ClassCastException if the fragment is
        // hosted by another activity type.
        activity = (BloodSugarActivity) getActivity();
        chartActivity = (BloodSugarActivity) getActivity();
        // Inflated with attachToRoot false, so the returned view is not yet attached to container.
        View container2 = LayoutInflater.from(getActivity()).inflate(R.layout.new_data_chart_blood_sugar,
                container, false);
        return container2;
    }

    @Override
    public void onContentViewReady(View contentView) {
        super.onContentViewReady(contentView);
        // Views must be bound and the chart configured before either data path runs, since
        // showRecords uses chart and summaryBinder.
        bindViews(contentView);
        initChart();

        // A static flag on BaseDataChartNewActivity picks generated records over the network
        // request.
        if (BaseDataChartNewActivity.loadingEnabled) {
            loadDemoData();
        } else {
            inflateContent();
        }
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }

    /**
     * views
     */
    private BloodSugarLineChart chart;
    private BloodSugarHeader summaryBinder;

    private void bindViews(View content) {
        chart = (BloodSugarLineChart) content.findViewById(R.id.base_chart);
        summaryBinder = new BloodSugarHeader(content);
    }

    /**
     * 初始化血糖图表
     */
    private void initChart() {
        // Bitmap drawn on the highlighted point when a user taps the line.
        Bitmap highlightDot = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable
                .icon_bloodsurgepoint);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightDotBitmap(highlightDot);
        chart.setExtraTopOffset(30.0F);
        chart.setExtraLeftOffset(44.0F);
        chart.setExtraRightOffset(30);
        chart.setDrawMarkers(true);
        chart.setTouchEnabled(true);
        // Taps highlight points, but the chart cannot be dragged.
        chart.setDragEnabled(false);

        // The marker takes chart in its constructor, so it must be created after bindViews has set
        // that field.
        ChartMarkView mv = new ChartMarkView(getActivity());
        chart.setMarker(mv);
    }

    /**
     * Expects the list newest first: index 0 fills the header, and the first seven are reversed so
     * the oldest plots at x = 0. A null or empty list leaves everything unchanged. Example:
     * records [a(newest), b, c] become [c, b, a, p, p, p, p], with the placeholders after the
     * newest point; with ten records only the first seven are used.
     */
    public void showRecords(List<BloodSugarRecord> bloodpressRecords) {
        if (bloodpressRecords != null && bloodpressRecords.size() > 0) {
            BloodSugarRecord latestRecord = bloodpressRecords.get(0);
            summaryBinder.showRecord(latestRecord);

            // 最多取最近 7 条，不足时用占位记录补齐
            List<BloodSugarRecord> selected = new ArrayList<>();
            int max = bloodpressRecords.size() > 7 ? 7 : bloodpressRecords.size();
            for (int i = 0; i < (max); i++) {
                selected.add(bloodpressRecords.get(i));
            }
            Collections.reverse(selected);

            int count = selected.size();
            if (count < 7) {
                int depCount = 7 - count;
                for (int i = 0; i < depCount; i++) {
                    BloodSugarRecord blood = new BloodSugarRecord();
                    // A placeholder's value of -10 is not positive, so it is left out of the range
                    // and not highlighted. It still plots below the axis minimum whenever some
                    // real reading is positive.
                    blood.setGlucoseConcentration(-10);
                    selected.add(blood);
                }
            }

            // Zero means "not set yet", and only readings above zero update these values. If no
            // reading is positive, both stay 0 and the axis spans -1 to 1.
            double yMax = 0.0;
            double yMin = 0.0;
            chart.setNoDataTextEnabled(false);
            chart.getXAxis().setAxisMinValue(0);
            // After padding, selected always holds seven entries, so the x axis runs 0 to 6.
            chart.getXAxis().setAxisMaxValue(selected.size() - 1);
            List<Entry> entries1 = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                BloodSugarRecord record = selected.get(i);
                // The x value is the slot index, not the measurement time.
                Entry en = new Entry(i, (float) record.getGlucoseConcentration());
                entries1.add(en);
                // The record is attached so that ChartMarkView can show its date and value.
                en.setData(record);
                double y1 = record.getGlucoseConcentration();
                if (y1 > 0) {
                    if (yMax == 0 || yMax < y1) {
                        yMax = y1;
                    }
                    if (yMin == 0 || yMin > y1) {
                        yMin = y1;
                    }
                } else {
                    en.setHighlighted(false);
                }
            }

            LineDataSet lineDataSet = chart.createDataSet(entries1, R.color.blood_sugar_brown);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
            // Duration grows with the entry count, up to the chart's maxCount. With seven entries
            // it is min(7 * minCount, maxCount).
            float animTime = Math.min(lineDataSet.getEntryCount() * chart.minCount, chart.maxCount);
            chart.animateX((int) animTime);

            // The range is padded by 1 on each side. Example: readings 5.2 and 8.0 give limit
            // lines at 4.2, 9.0 and a midpoint of 6.6, while the axis bounds use the unrounded
            // values.
            double maxRange = yMax + 1;
            double minRange = yMin - 1;
            // The limit lines of an earlier call are cleared first.
            chart.getAxisLeft().removeAllLimitLines();
            addLimitLine(roundToOneDecimal(minRange));
            addLimitLine(roundToOneDecimal(maxRange));
            addLimitLine(roundToOneDecimal((minRange + maxRange) / 2));

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisMaxValue((float) maxRange);
            leftAxis.setAxisMinValue((float) minRange);

            // Makes the chart recompute with the new data and axis settings.
            chart.notifyDataSetChanged();
        }
    }

    /**
     * The line's label is the value's own text, so 6.6 is labelled "6.6".
     */
    private void addLimitLine(double value) {
        chart.getAxisLeft().addLimitLine(chart.createLimitLine((float) value, String.valueOf(value)));
    }

    /**
     * Requests records of this type up to the current time. The answer arrives asynchronously,
     * through BloodSugarRecordCallback.
     */
    public void inflateContent() {
        //获取血糖记录List
        MeasureDataManager.getManager().loadMoreBloodSugar(type, System.currentTimeMillis(),
                new BloodSugarRecordCallback(this, BloodSugarRecord.class));
    }

    private void loadDemoData() {
        List<BloodSugarRecord> bloodpressRecords = generateMockRecords();
        records.clear();
        records.addAll(bloodpressRecords);
        // Fills the chart directly, without a network call.
        showRecords(bloodpressRecords);
    }

    public List<BloodSugarRecord> generateMockRecords() {
        List<BloodSugarRecord> records = new ArrayList<>();
        // Math.random() * 8 lies in [0, 8), so 0 to 7 records are made; with 0, showRecords leaves
        // the chart empty.
        int amount = (int) (Math.random() * 8);

        for (int i = 0; i < amount; i++) {
            BloodSugarRecord record = new BloodSugarRecord();
            // Gives values from 1.0 to 8.0, rounded to one decimal.
            record.setGlucoseConcentration(roundToOneDecimal(1 + 7 * Math.random()));
            record.setMealPeroidName("早餐前");
            record.setLevelName("血糖过高");
            record.setLevel(1);
            // Every generated record gets the same current time.
            record.setMeasurementDate(new Date(System.currentTimeMillis()));
            records.add(record);
        }

        return records;
    }

    private double roundToOneDecimal(double value) {
        DecimalFormat df;
        // US symbols keep the decimal separator a dot, so Double.valueOf can parse the text in any
        // default locale. Example: 4.26 formats as "4.3" and returns 4.3; 0.5 becomes ".5", which
        // still parses.
        df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(value));
    }

    /**
     * 实现一个MarkView
     */

    public class ChartMarkView extends RectMarkView {


        /**
         * Binds the marker to the fragment's chart.
         */
        public ChartMarkView(Context context) {
            super(context, chart);
        }

        @Override
        public void setupView() {
            super.setupView();
            setMainBackground(R.drawable.rect_corder_bs);
        }

        @Override
        public void updateContent(Entry e, Highlight highlight) {
            // Placeholder entries also carry a BloodSugarRecord, so they take this first branch
            // too.
            Object data = e.getData();
            if (data != null && data instanceof BloodSugarRecord) {
                BloodSugarRecord bloodpress = (BloodSugarRecord) data;
                String time1 = DateUtils.formatDate(bloodpress.getMeasurementDate(), "MM/dd");
                // The unit text is read through the host activity's resources.
                String sugar = bloodpress.getGlucoseConcentration() + activity.getResources().getString(R.string
                        .mmol_l);
                LogHelper.logDefaultError(time1 + "　" + sugar);
                setData(time1 + " " + sugar);
            } else {
                // Without a record, the marker shows the raw y value with one decimal.
                setData(NumberFormatUtil.format(e.getY(), 1));
            }
        }
    }
}
