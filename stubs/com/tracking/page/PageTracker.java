// Stand-in for an outside page-view tracker (com.tracking.page, not served), an analytics service
// that is not reached here: page starts and ends are only logged.
package com.tracking.page;

import android.util.Log;

public final class PageTracker {
    private static final String TAG = "PageTracker";

    private PageTracker() {
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
