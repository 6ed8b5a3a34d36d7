package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.SleepStats;

/**
 * Delivers the finished SleepStats summary as onSuccess to the SleepSummaryCallback's listener
 * when run.
 */
class SleepSummaryNotifier implements Runnable {
    final SleepSummaryCallback parent;
    final SleepStats summary;

    SleepSummaryNotifier(SleepSummaryCallback parent, SleepStats summary) {
        this.parent = parent;
        this.summary = summary;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(summary);
    }
}
