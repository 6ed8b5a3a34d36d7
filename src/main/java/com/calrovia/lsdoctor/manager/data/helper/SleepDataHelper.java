/*
 * Fetches a user's sleep data from the data-chart service and keeps per-day caches of it. Each
 * public entry point builds a JSON POST for the latest record, one day's analysis, a week or month
 * range, or the next page of history. It attaches a callback that is given this helper, then hands
 * the request to the inherited sendRequest. Before a request, day-start keys are checked against
 * analysisFlag or the inherited hasLoaded, and a hit skips the network call. addDailyRecords keeps
 * one record per day in dailyRecord and records, and clear() empties every cache.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.SleepStats;
import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.util.CalendarUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SleepDataHelper extends BaseDataHelper<SleepRecord, SleepStats> {

    /**
     * Analysis results keyed by day start; getSleepAnalysis returns an entry from here only when
     * analysisFlag marks that day as loaded.
     */
    Map<Long, SleepAnalysisResult> analysisMap = new HashMap<Long, SleepAnalysisResult>();
    /**
     * Day-start flags read by hasLoadAnalysis; a missing key counts as not loaded.
     */
    Map<Long, Boolean> analysisFlag = new HashMap<Long, Boolean>();
    /**
     * The first SleepRecord seen for each day start, used by addDailyRecords to drop further
     * records of the same day.
     */
    Map<Long, SleepRecord> dailyRecord = new HashMap<Long, SleepRecord>();

    @Override
    public void getLastRecord(Context context, long userId, ResultListener<SleepRecord> resultListener) {

        long endTime = System.currentTimeMillis();
        int count = 1;
        // Asks for a single record with the current time as the anchor.
        getSleepRecords(userId, endTime, count, new SleepRecordCallback(this, NetSleepRecord.class, resultListener));
    }

    private void getSleepRecords(long userId, long endTime, int count, ObjectResponseCallback<NetSleepRecord> callback) {
        // Shared by getLastRecord and loadMore; the anchor time is sent under the key startTime
        // along with how many records to return.
        ObjectJsonRequest request = new ObjectJsonRequest(callback,"/datachart_service/sleepdata/getSleepRecordsByTimeAndCount",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        request.addValue("startTime", endTime);
        request.addValue("count", count);
        sendRequest(request);

    }

    public void getSleepAnalysis(Context context, long userId, long measurementTime, ResultListener<SleepAnalysisResult> resultListener) {
        // Any time within the same day maps to the same day-start key, so all of them share one
        // cached analysis.
        long beginTime = CalendarUtils.getDayStart(measurementTime);
        if (hasLoadAnalysis(beginTime)) {
            // A cache hit calls the listener synchronously, before this method returns.
            resultListener.onSuccess(analysisMap.get(beginTime));
        } else {
            ObjectJsonRequest request = new ObjectJsonRequest(new SleepAnalysisCallback(this, SleepAnalysisResult.class, beginTime, resultListener),
                    "/datachart_service/sleepdata/getDaySleepRecord", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("userId", userId);
            // The server gets the raw measurementTime, while the callback is given beginTime, the
            // day-start key that the cache check above uses.
            request.addValue("startTime", measurementTime);
            sendRequest(request);
        }

    }

    @Override
    public void getWeekRecord(Context context, long userId, long time, ResultListener<SleepStats> resultListener) {
        // Level 2 selects the week start in getBeginTime; getMonthRecord passes 3 for the month.
        getSumRecord(context, userId, time, 2, resultListener);
    }

    @Override
    public void getMonthRecord(Context context, long userId, long time, ResultListener<SleepStats> resultListener) {

        getSumRecord(context, userId, time, 3, resultListener);

    }

    @Override
    public void loadMore(Context context, long userId, SimpleResponseCallback callback) {
        // With loadEnd set no request is sent; a non-null callback is notified through
        // SleepFinishNotifier after 1500 ms, and a null callback gets nothing.
        if (loadEnd) {
            if (callback != null) {
                runOnMainThread(new SleepFinishNotifier(this, callback), 1500);
            }

        } else {
            // Paging continues from the inherited last sync time, defaultLoad records per call.
            long endTime = getLastSyncTime();
            getSleepRecords(userId, endTime, defaultLoad, new SleepLoadCallback(this, NetSleepRecord.class, endTime, callback));
        }
    }

    private void getSumRecord(final Context context, long userId, final long chosenTime, final int level, final ResultListener<SleepStats> resultListener) {
        getRecord(context, userId, chosenTime, level, new SleepSummaryCallback(this, level, chosenTime, resultListener));
    }

    /**
     * @param context          上下文
     * @param chosenTime       手机上选定的时间
     * @param level            表示那个时间段2：周，3：月
     * @param simpleRespCallBack resultListener
     */
    private void getRecord(Context context, long userId, long chosenTime, int level, SimpleResponseCallback simpleRespCallBack) {
        long beginTime = getBeginTime(level, chosenTime);
        // An already loaded period skips the network and calls onResponse with null directly.
        if (hasLoaded(beginTime)) {
            simpleRespCallBack.onResponse(null);
        } else {
            if (level == 1) {
                long endTime = CalendarUtils.getMonthStart(chosenTime);
                long currentEndTime = System.currentTimeMillis();// 获取当前时间
                beginTime = Math.min(CalendarUtils.getDayStart(currentEndTime), endTime);
            }
            // The range always ends at the inherited last sync time, not at the end of the chosen
            // week or month.
            long endTime = getLastSyncTime();
            ObjectJsonRequest request = new ObjectJsonRequest(new SleepPeriodRecordsCallback(this, NetSleepRecord.class, beginTime, endTime, simpleRespCallBack),
                    "/datachart_service/sleepdata/getWeekOrMonthSleepRecords", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("userId", userId);
            request.addValue("beginDate", beginTime);
            request.addValue("endDate", endTime);
            sendRequest(request);
        }
    }

    final void addDailyRecords(List<SleepRecord> sleepRecords) {

        // A null list is ignored; only the first record of each day is kept, and later ones for
        // that day go into neither dailyRecord nor records.
        if (sleepRecords != null) {
            Iterator<SleepRecord> iterator = sleepRecords.iterator();
            while (iterator.hasNext()) {
                SleepRecord sleepRecord = iterator.next();
                // Records analysed at 01:00 and at 23:00 on the same date share one day-start key,
                // so only the earlier-listed one is kept.
                long dayTime = CalendarUtils.getDayStart(sleepRecord.getAnalysisTime());
                if (dailyRecord.get(dayTime) == null) {
                    dailyRecord.put(dayTime, sleepRecord);
                    records.add(sleepRecord);
                }

            }
        }
    }


    private long getBeginTime(int level, long time) {
        long currentEndTime = System.currentTimeMillis();// 获取当前时间
        long calendarTime = 0;
        // Level 1 means day and 2 means week; any other value falls through to month.
        if (level == 1) {
            calendarTime = CalendarUtils.getDayStart(time);
        } else if (level == 2) {
            calendarTime = CalendarUtils.getWeekStart(time);
        } else {
            calendarTime = CalendarUtils.getMonthStart(time);
        }
        // Clamping to today's start means a chosen time in a later month yields today's day start,
        // not that month's start.
        calendarTime = Math.min(CalendarUtils.getDayStart(currentEndTime), calendarTime);
        return calendarTime;
    }

    @Override
    public void clear() {
        super.clear();
        // dailyRecord and analysisFlag are cleared as well, so days seen before can be loaded and
        // analysed again.
        analysisMap.clear();
        analysisFlag.clear();
        dailyRecord.clear();
        records.clear();
    }

    private boolean hasLoadAnalysis(long datime) {
        Boolean loadFlag = analysisFlag.get(datime);
        // Checking for null before unboxing makes a missing key return false instead of throwing.
        if (loadFlag != null) {
            return loadFlag.booleanValue();
        }
        return false;
    }

}
