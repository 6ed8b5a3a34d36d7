// Stand-in for an outside analytics agent (com.analytics.agent, not served), a service that is not
// reached here: page views and events are only logged.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public final class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    private AnalyticsAgent() {
    }

    public static void recordPage(Context context, String path) {
        Log.d(TAG, "page " + path);
    }

    public static void recordEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
