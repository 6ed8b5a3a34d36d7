/*
 * Forwards each BarData that the step subject emits to StepChartEngine.deliverData for the engine
 * it was created with.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import com.github.mikephil.charting.data.BarData;

class StepDataConsumer implements io.reactivex.functions.Consumer<BarData> {
    final StepChartEngine engine;

    StepDataConsumer(StepChartEngine engine) {
        this.engine = engine;
    }

    @Override
    public void accept(BarData barData) throws Exception {
        StepChartEngine.deliverData(this.engine, barData);
    }
}
