/*
 * Shows a heart rate analysis in the activity's analysisHolder and, on the first success only,
 * shows the records.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;

class HeartRateAnalysisCallback implements ResultListener<HeartRateAnalysis> {

    final HeartRateRecordActivity activity;

    HeartRateAnalysisCallback(HeartRateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HeartRateAnalysis analysis) {
        activity.analysisHolder.showAnalysis(analysis);
        // isFirstLoad is cleared only here, so records are shown on the first success even after
        // earlier failures.
        if (activity.isFirstLoad) {
            activity.showRecords();
            activity.isFirstLoad = false;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure, shows the message as a toast and hands the holder a null analysis.
        activity.showToast(msg);
        activity.analysisHolder.showAnalysis((HeartRateAnalysis) null);
    }
}
