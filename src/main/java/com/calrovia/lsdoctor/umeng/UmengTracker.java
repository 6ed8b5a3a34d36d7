/*
 * Static helpers that send page views to the analytics agent, and send events both to that agent
 * and to the report helper.
 */
package com.calrovia.lsdoctor.umeng;

import android.content.Context;

import com.analytics.agent.AnalyticsAgent;
import com.calrovia.lsdoctor.lsframework.report.ReportHelper;

public class UmengTracker {
    public static void trackPageView(Context context, String path) {
        AnalyticsAgent.recordPage(context, path);
    }

    public static void trackEvent(Context context, String eventId) {
        AnalyticsAgent.recordEvent(context, eventId);
        ReportHelper.reportEvent(eventId);
    }
}
