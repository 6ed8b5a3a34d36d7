// Stand-in for the push SDK's analytics settings (cn.jiguang.analytics.config): the shortest time
// between two batched reports.
package cn.jiguang.analytics.config;

public final class ReportConfig {
    private static final long REPORT_INTERVAL_MILLIS = 60 * 1000L;

    private ReportConfig() {
    }

    public static long getReportInterval() {
        return REPORT_INTERVAL_MILLIS;
    }
}
