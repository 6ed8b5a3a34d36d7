/*
 * Shows one blood-pressure record in header text views. bindViews looks the views up once.
 * showRecord writes the status name and the systolic, diastolic and pulse values, and passes the
 * measurement date to the activity. No chart marker is provided.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;

public class BpChartEngine extends ChartEngine {

    private TextView pressureView;
    private TextView systolicView;
    private TextView diastolicView;
    private TextView pulseView;
    int layoutId = R.layout.bp_data_header;

    public BpChartEngine(BaseChartActivity activity, BarLineChartBase chart) {
        super(activity, chart);
    }

    @Override
    public void bindViews(View view) {
        pressureView = (TextView) view.findViewById(R.id.tvBP);
        systolicView = (TextView) view.findViewById(R.id.tvHighPressure);
        diastolicView = (TextView) view.findViewById(R.id.tvLowPressure);
        pulseView = (TextView) view.findViewById(R.id.tvPulse);
    }

    public void showRecord(BpRecord bpRecord) {
        String[] pressName = activity.getResources().getStringArray(R.array.bp_status);
        activity.onUpdateDate(bpRecord.getMeasurementDate());
        // The level is a 1-based index into the bp_status array: level 1 picks the first status
        // name.
        pressureView.setText(pressName[bpRecord.getLevel() - 1]);
        systolicView.setText(String.valueOf(bpRecord.getSystolicPressure()));
        diastolicView.setText(String.valueOf(bpRecord.getDiastolicPressure()));
        pulseView.setText(String.valueOf(bpRecord.getHeartRate()));


    }

    @Override
    public IMarker createMarker(BarLineChartBase chart) {
        return null;
    }
}
