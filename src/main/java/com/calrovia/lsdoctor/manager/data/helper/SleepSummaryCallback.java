/*
 * Builds a week or month sleep summary once the request completes and posts it, or the error, to
 * the listener on the main thread. onResponse derives the period bounds from time and reads each
 * day in them from helper.dailyRecord. It adds each day's entry to a new SleepStats. The response
 * text itself is never read, so the summary reflects only the days already cached when the
 * response arrives.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.SleepStats;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.util.CalendarUtils;

class SleepSummaryCallback extends SimpleResponseCallback {

    final SleepDataHelper helper;
    final int type;
    final long time;
    final ResultListener callback;

    SleepSummaryCallback(SleepDataHelper helper, int type, long time,
                         ResultListener callback) {
        super();
        this.helper = helper;
        this.type = type;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object body) {
        // The sum is built in onResponse, so the parsed success path is never taken here.
    }

    @Override
    public void onResponse(String result) {
        long beginTime;
        long endTime;
        SleepStats sumSleepStats;
        // type 2 selects the week containing time. Any other value selects the month and builds
        // SleepStats with type 3.
        if (type == 2) {
            beginTime = CalendarUtils.getWeekStart(time);
            endTime = CalendarUtils.getWeekEnd(time);
            sumSleepStats = new SleepStats(beginTime, 2);
        } else {
            beginTime = CalendarUtils.getMonthStart(time);
            endTime = CalendarUtils.getMonthEnd(time);
            sumSleepStats = new SleepStats(beginTime, 3);
        }
        long dTime = beginTime;
        while (dTime <= endTime) {
            // Walks day starts, and days without a record pass null to addRecord.
            sumSleepStats.addRecord((SleepRecord) helper.dailyRecord.get(dTime));
            // Adding dayMillis plus half of it and then flooring to the day start lands on the
            // next day's start even when a day is shorter or longer than dayMillis, so no day is
            // skipped or visited twice.
            dTime = CalendarUtils.getDayStart(dTime + helper.dayMillis + helper.dayMillis / 2);
        }
        if (callback != null) {
            helper.runOnMainThread(new SleepSummaryNotifier(this, sumSleepStats));
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            helper.runOnMainThread(new SleepSummaryErrorNotifier(this, errorCode, msg));
        }
    }
}
