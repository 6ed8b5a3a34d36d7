/*
 * Takes the array of line chart data built by the weight load task and passes it to the weight
 * activity to draw.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.github.mikephil.charting.data.LineData;

import io.reactivex.functions.Consumer;

class WeightChartConsumer implements Consumer<LineData[]> {

    final WeightRecordActivity activity;

    WeightChartConsumer(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LineData[] data) throws Exception {
        activity.showChart(data);
    }
}
