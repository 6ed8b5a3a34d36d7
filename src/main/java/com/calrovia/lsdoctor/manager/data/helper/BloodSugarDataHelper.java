/*
 * Serves blood-sugar records, week and month statistics and active-degree counts for one user.
 * Once a period's start day is flagged as loaded, calSumBsRecord builds its statistics from the
 * day entries in dailyMap. Otherwise getSumRecord requests the round's records, and
 * addDailyRecords files received records by day. Active-degree counts are cached per start, end
 * and meal period in sugarCountMap, and history is paged backwards from the sync cursor.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.BloodSugarStats;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarCount;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.util.CalendarUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodSugarDataHelper extends BaseDataHelper<BloodSugarRecord, BloodSugarStats> {
    /**
     * Keys come from buildCountKey, so the same range with another meal period is a separate
     * entry.
     */
    Map<String, BloodSugarCount> sugarCountMap = new HashMap<String, BloodSugarCount>();

    @Override
    public void clear() {
        super.clear();
        sugarCountMap.clear();
    }

    @Override
    public void getWeekRecord(final Context context, final long ownerUserId, final long selectedTime, final ResultListener<BloodSugarStats> listener) {
        getSumRecord(context, ownerUserId, selectedTime, WEEK, listener);
    }

    public void getWeekCount(Context context, final long ownerUserId, long selectedWeek,int roundType,  final ResultListener<BloodSugarCount> listener) {
        // A week count spans the round-week bounds from CalendarUtils, while getMonthCount uses
        // the calendar month.
        long startTime = CalendarUtils.getRoundWeekStart(selectedWeek);
        long endTime = CalendarUtils.getRoundWeekEnd(selectedWeek);
        getBloodSugarActiveDegree(context, ownerUserId, startTime, endTime,roundType
                ,listener);
    }

    public void getMonthCount(Context context, final long ownerUserId, long selectedWeek, int roundType, final ResultListener<BloodSugarCount> listener) {
        long startTime = CalendarUtils.getMonthStart(selectedWeek);
        long endTime = CalendarUtils.getMonthEnd(selectedWeek);
        getBloodSugarActiveDegree(context, ownerUserId, startTime, endTime,roundType, listener);
    }

    @Override
    public void getMonthRecord(Context context, long ownerUserId, long selectedTime, ResultListener<BloodSugarStats> listener) {
        super.getMonthRecord(context, ownerUserId, selectedTime, listener);
        getSumRecord(context, ownerUserId, selectedTime, MONTH, listener);
    }

    /**
     * Only WEEK and MONTH set the bounds; any other type leaves both at zero.
     */
    private void getSumRecord(final Context context, final long ownerUserId, final long time, final int type, final ResultListener<BloodSugarStats> listener) {
        long startDate = 0;
        long endDate = 0;
        if (type == WEEK) {
            // Weeks here use the round-week bounds, the same bounds calSumBsRecord uses.
            startDate = CalendarUtils.getRoundWeekStart(time);
            endDate = CalendarUtils.getRoundWeekEnd(time);
        } else if (type == MONTH) {
            startDate = CalendarUtils.getMonthStart(time);
            endDate = CalendarUtils.getMonthEnd(time);
        }
        // The flag is looked up under the period start itself, so it must have been set for that
        // exact day start.
        if (hasLoaded(startDate)) {
            // From cache the listener is called on the calling thread before this method returns.
            listener.onSuccess(calSumBsRecord(type, time));
        } else {
            Calendar lastRoundCalendar = Calendar.getInstance();
            lastRoundCalendar.setTimeInMillis(time);
            int year = lastRoundCalendar.get(Calendar.YEAR);
            int weeks = 1;
            if (type == WEEK) {
                weeks = lastRoundCalendar.get(Calendar.WEEK_OF_YEAR);
            } else {
                weeks = 1 + lastRoundCalendar.get(Calendar.MONTH);
            }
            BloodSugarLoadCallback callback = new BloodSugarLoadCallback(this, BloodSugarRecord.class, startDate, listener, type);
            // A GET carrying userId, startTime and endTime as query values.
            final ObjectListJsonRequest<BloodSugarRecord> request = new ObjectListJsonRequest<BloodSugarRecord>(callback, "/datachart_service/bs/doctor/get_round_records", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
            request.addUrlValueParam("userId", String.valueOf(ownerUserId));
            request.addUrlValueParam("startTime", String.valueOf(startDate));
            request.addUrlValueParam("endTime", String.valueOf(endDate));
            sendRequest(request);
        }
    }

    /**
     * Sums like the blood-pressure helper, but a week runs over the round-week bounds, matching
     * getSumRecord. Days absent from dailyMap merge as null, and stepping 1.5 days then snapping
     * to a day start keeps keys aligned when a day is 23 or 25 hours long.
     */
    final BloodSugarStats calSumBsRecord(int type, long time) {
        long startTime;
        long endTime;
        if (type == WEEK) {
            startTime = CalendarUtils.getRoundWeekStart(time);
            endTime = CalendarUtils.getRoundWeekEnd(time);
        } else {
            startTime = CalendarUtils.getMonthStart(time);
            endTime = CalendarUtils.getMonthEnd(time);
        }
        BloodSugarStats stats;
        if (type == WEEK) {
            stats = new BloodSugarStats(startTime, WEEK);
        } else {
            stats = new BloodSugarStats(startTime, MONTH);
        }
        for (; startTime <= endTime; startTime = CalendarUtils.getDayStart(startTime + dayMillis + dayMillis / 2)) {
            stats.merge(dailyMap.get(startTime));
        }

        return stats;
    }

    @Override
    public List<BloodSugarRecord> getRecords() {
        return super.getRecords();
    }

    /**
     * Requests a history page of defaultLoad records ending at endDate and hands the reply to the
     * caller's callback; this method itself reads and writes no cache. A negative mealPeriod
     * leaves out the meal filter.
     */
    public void loadMore(final long userId, int mealPeriod, final long endDate, ListResponseCallback<BloodSugarRecord> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/datachart_service/bs/doctor/get_history_records", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("userId", String.valueOf(userId));
        request.addUrlValueParam("someDateTime", String.valueOf(endDate));
        request.addUrlValueParam("count", String.valueOf(defaultLoad));
        if (mealPeriod >= 0) {
            request.addUrlValueParam("mealPeroid", String.valueOf(mealPeriod));
        }
        sendRequest(request);
    }

    @Override
    public void loadMore(Context context, final long userId, SimpleResponseCallback callback) {
        // The no-more-data notice is sent only when something is cached: with an empty records
        // list a request is made even after loadEnd. A non-null callback gets NoMoreDataTask after
        // 1500 ms.
        if (loadEnd && !getRecords().isEmpty()) {
            if (callback != null) {
                runOnMainThread(new NoMoreDataTask(BloodSugarDataHelper.this, callback, context), 1500);
            }
            return;
        }
        final long endDate = getLastSyncTime();
        BloodSugarSyncCallback loadMoreResponseCallback = new BloodSugarSyncCallback(this, BloodSugarRecord.class, callback);
        final ObjectListJsonRequest<BloodSugarRecord> request = new ObjectListJsonRequest<BloodSugarRecord>(loadMoreResponseCallback, "/datachart_service/bs/doctor/get_history_records", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("userId", String.valueOf(userId));
        request.addUrlValueParam("someDateTime", String.valueOf(endDate));
        request.addUrlValueParam("count", String.valueOf(defaultLoad));
        sendRequest(request);
    }


    /**
     * Groups records into DAY-typed stats by the day start of their measurement time. The flat
     * list skips a record it already holds by equals, but the day stats receive it again. A null
     * list is ignored.
     */
    final void addDailyRecords(List<BloodSugarRecord> list) {
        if (list == null) return;
        for (BloodSugarRecord record : list) {
            long dayStart = CalendarUtils.getDayStart(record.getMeasurementDate().getTime());
            BloodSugarStats stats = dailyMap.get(dayStart);
            if (stats == null) {
                stats = new BloodSugarStats(dayStart, DAY);
                stats.addRecord(record);
                dailyMap.put(dayStart, stats);
            } else {
                stats.addRecord(record);
            }
            if (!records.contains(record)) {
                records.add(record);
            }
        }
    }

    private void getBloodSugarActiveDegree(Context context, final long userId, final long startTime, final long endTime, final int mealPeriod, final ResultListener<BloodSugarCount> listener) {
        String key = buildCountKey(startTime, endTime, mealPeriod);
        // A cached count answers at once on the calling thread; with a null listener it just
        // returns.
        if (sugarCountMap.get(key) != null) {
            if (listener != null) {
                listener.onSuccess(sugarCountMap.get(key));
            }
            return;
        }
        // On a miss the callback is given the range and meal period, the same values that form the
        // key.
        BloodSugarCountCallback callback = new BloodSugarCountCallback(BloodSugarDataHelper.this, BloodSugarCount.class, startTime, endTime, mealPeriod, listener);
        final ObjectJsonRequest<BloodSugarCount> request = new ObjectJsonRequest<BloodSugarCount>(callback, "/datachart_service/bs/doctor/get_active_degree", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("userId", String.valueOf(userId));
        request.addUrlValueParam("startTime", String.valueOf(startTime));
        request.addUrlValueParam("endTime", String.valueOf(endTime));
        request.addUrlValueParam("mealPeroid", String.valueOf(mealPeriod));
        sendRequest(request);
    }


    /**
     * Joins the three values with colons; start 1000, end 2000 and meal period 1 give
     * "1000:2000:1".
     */
    final String buildCountKey(long startTime, long endTime, int mealPeriod) {
        return new StringBuffer().append(startTime).append(":").append(endTime).append(":").append(mealPeriod).toString();
    }

}
