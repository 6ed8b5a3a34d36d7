package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

class StepDataTask implements Runnable {
    final StepChartEngine engine;
    final int[] values;

    StepDataTask(StepChartEngine engine, int[] value) {
        this.engine = engine;
        this.values = value;
    }

    @Override
    public void run() {
        // Reads dataSubject when it runs; if release nulls it before this task runs, this throws.
        this.engine.dataSubject.onNext(this.engine.buildChartData(this.values));
    }
}
