// Stand-in for the push SDK's report thread (cn.jiguang.analytics.collect.report): runs the full
// report task off the main thread.
package cn.jiguang.analytics.collect.report;

import android.content.Context;

class ReportThread extends Thread {
    private final Context context;

    ReportThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new ReportTask(context, false, ReportTask.tag, false, false).report();
    }
}
