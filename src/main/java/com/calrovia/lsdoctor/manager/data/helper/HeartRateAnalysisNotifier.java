/*
 * Delivers one HeartRateAnalysis as onSuccess to the listener held by a HeartRateCallback when
 * run, storing only the two references it was built with.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;

class HeartRateAnalysisNotifier implements Runnable {

    final HeartRateCallback helper;
    final HeartRateAnalysis heartRateAnalysis;

    HeartRateAnalysisNotifier(HeartRateCallback helper, HeartRateAnalysis heartRateAnalysis) {
        this.helper = helper;
        this.heartRateAnalysis = heartRateAnalysis;
    }

    @Override
    public void run() {
        helper.callback.onSuccess(heartRateAnalysis);

    }
}
