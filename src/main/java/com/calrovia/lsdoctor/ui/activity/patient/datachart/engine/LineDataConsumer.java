/*
 * Receives line data on the main thread, as subscribed in HeartRateChartEngine.subscribeData, and
 * passes it to showChartData to draw.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import com.github.mikephil.charting.data.LineData;

class LineDataConsumer implements io.reactivex.functions.Consumer<LineData> {
    final HeartRateChartEngine engine;

    LineDataConsumer(HeartRateChartEngine engine) {
        this.engine = engine;
    }

    @Override
    public void accept(LineData lineData) throws Exception {
        engine.showChartData(lineData);
    }
}
