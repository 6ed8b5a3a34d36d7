// Stand-in for the push SDK's analytics report task base (cn.jiguang.analytics.collect.report).
// The SDK collected app records, entries and data to report; this stand-in collects nothing, so
// a task finds nothing to report.
package cn.jiguang.analytics.collect.report;

import android.content.Context;

public abstract class BaseReportTask {
    protected BaseReportTask(Context context, String action, boolean base) {
    }

    public abstract void report();

    protected org.json.JSONArray collectRecords() {
        return null;
    }

    protected org.json.JSONArray collectEntries() {
        return null;
    }

    protected String collectData() {
        return null;
    }

    protected void finish() {
    }
}
