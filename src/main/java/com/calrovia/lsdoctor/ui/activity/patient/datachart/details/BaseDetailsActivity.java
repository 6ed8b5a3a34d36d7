package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.calrovia.jumpaction.util.IntentExtras;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;

import java.util.Date;

/**
 * Base screen for one record's details. A subclass supplies the header layout, the optional engine
 * and the record display.
 */
public abstract class BaseDetailsActivity<T extends BarLineChartBase> extends
        BaseChartActivity {

    protected T chart;
    protected ChartEngine engine;
    private LinearLayout dataView;
    private TextView updateView;
    private TextView chartTimeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarStyle(1);
        dataView = (LinearLayout) findViewById(R.id.llDataView);
        // The header must be inflated into llDataView before bindHeader looks up the chart
        // and text views inside it.
        LayoutInflater.from(context).inflate(getHeaderLayoutId(), dataView);
        bindHeader(dataView);
        // Runs after bindHeader, because subclasses use the engine or views created there.
        showDetails();
        setTitle(IntentExtras.get("title", getIntent(), ""));
    }

    @Override
    protected void styleBarLineChart(BarLineChartBase chart) {
        super.styleBarLineChart(chart);
        // bindHeader creates the engine before calling this method; the blood sugar and
        // temperature details have a chart in their header but no engine.
        if (engine != null)
            engine.setup();
    }

    protected void bindHeader(View dataView) {
        // Null when the header layout has no base_chart. In that case no marker is set and no
        // styling is done.
        chart = (T) dataView.findViewById(R.id.base_chart);
        updateView = (TextView) dataView.findViewById(R.id.tvUpdate);
        onUpdateDate(null);
        // Created after chart is assigned, since engines such as SleepChartEngine take the chart.
        engine = createEngine();
        if (chart != null) {
            IMarker marker = createMarker(chart);
            if (marker != null)
                chart.setMarker(marker);
            styleBarLineChart(chart);
        }
        chartTimeView = (TextView) dataView.findViewById(R.id.tvChartTime);
        // initDataView runs before the engine binds its views and before showDetails.
        initDataView(this.dataView);
        if (engine != null) {
            engine.bindViews(dataView);
        }
        // Shows the same title that was passed in the intent extras. An empty title clears the
        // text.
        setChartTime(IntentExtras.get("title", getIntent(), ""));
    }

    protected IMarker createMarker(T chart) {
        return engine != null ? engine.createMarker(chart) : null;
    }

    protected void setChartTime(String time) {
        if (chartTimeView != null) {
            if (TextUtils.isEmpty(time)) {
                chartTimeView.setText("");
            } else {
                chartTimeView.setText(time);
            }
        }
    }

    @Override
    public void onUpdateDate(Date updateDate) {
        if (updateView != null) {
            updateView.setText("");
        }
    }

    /**
     * Returning null is allowed; every engine use in this class is guarded.
     */
    public abstract ChartEngine createEngine();

    public abstract int getHeaderLayoutId();

    public abstract void initDataView(View dataView);

    public abstract void showDetails();
}
