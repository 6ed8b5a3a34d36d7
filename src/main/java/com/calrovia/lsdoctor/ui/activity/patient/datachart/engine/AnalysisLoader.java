package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import com.github.mikephil.charting.data.LineData;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;

/**
 * Runs on the computation scheduler, where HeartRateChartEngine.showAnalysis schedules it. It
 * builds the heart-rate line data off the UI thread and, when any was built, emits it on the
 * engine's subject. That subject is observed on the main thread.
 */
class AnalysisLoader implements Runnable {
    final HeartRateChartEngine engine;
    final HeartRateAnalysis analysisRecord;

    AnalysisLoader(HeartRateChartEngine heartRateChartEngine, HeartRateAnalysis analysisRecord) {
        this.engine = heartRateChartEngine;
        this.analysisRecord = analysisRecord;
    }

    @Override
    public void run() {
        LineData lineData = engine.buildLineData(analysisRecord);
        if(lineData != null) engine.lineDataSubject.onNext(lineData);
    }
}
