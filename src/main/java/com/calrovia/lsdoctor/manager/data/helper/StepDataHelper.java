/*
 * Fetches a user's step data and caches it per day: the latest record, hourly detail for a day,
 * daily records over a week or month, and older pages. Every request is a JSON POST whose callback
 * is given this helper, and date ranges go out as yyyy-MM-dd strings in the default locale.
 * dayRecord keeps the first StepDayRecord per day start, and calSumStepRecord totals a week or
 * month from it. dailyFlag marks days that getDetailRecord may answer from hourRecord. Cached
 * periods and days go straight to the listener with no request.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.StepStats;
import com.calrovia.lsdoctor.manager.data.bean.net.NetLastStepRecord;
import com.calrovia.lsdoctor.manager.data.bean.net.NetStepDayRecord;
import com.calrovia.lsdoctor.manager.data.bean.net.NetStepHourRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StepDataHelper extends BaseDataHelper<StepDayRecord, StepStats> {
    /**
     * Hourly data keyed by day start; getDetailRecord returns an entry from here only when
     * dailyFlag marks that day.
     */
    Map<Long, StepHourRecord> hourRecord = new HashMap<Long, StepHourRecord>();
    /**
     * Day-start flags set by markDayLoadFlag; only a TRUE entry lets getDetailRecord skip its
     * request.
     */
    private Map<Long, Boolean> dailyFlag = new HashMap<Long, Boolean>();
    /**
     * The first StepDayRecord per day start, filled by addDailyRecords and read day by day in
     * calSumStepRecord.
     */
    private Map<Long, StepDayRecord> dayRecord = new HashMap<Long, StepDayRecord>();

    @Override
    public void getLastRecord(Context context, long userId, final ResultListener<StepDayRecord> resultListener) {

        // Only the user id is sent; StepLastRecordCallback is given this helper and the listener.
        ObjectJsonRequest request = new ObjectJsonRequest(new StepLastRecordCallback(this, NetLastStepRecord.class, resultListener),
                "/datachart_service/walkdata/getLatestPedometerRecord", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        sendRequest(request);
    }

    public void getDetailRecord(Context context, long userId, long chosenTime, final ResultListener<StepHourRecord> resultListener) {
        long beginTime = CalendarUtils.getDayStart(chosenTime);
        // The null check avoids unboxing a missing flag; a FALSE flag also leads to a request.
        if (dailyFlag.get(beginTime) != null && dailyFlag.get(beginTime)) {
            resultListener.onSuccess(hourRecord.get(beginTime));
        } else {

            // A miss fetches the whole month holding the chosen day, not just that day.
            long startTime = CalendarUtils.getMonthStart(chosenTime);
            long endTime = CalendarUtils.getMonthEnd(beginTime);
            // Capping at the current time keeps the range out of the future: on the 10th of the
            // month, the end date sent is the 10th, not the month's last day.
            endTime = Math.min(endTime, System.currentTimeMillis());
            // The callback gets the month range and also beginTime, the single day the listener
            // asked about.
            ObjectJsonRequest request = new ObjectJsonRequest(new StepHourRecordCallback(this, NetStepHourRecord.class, startTime, endTime, resultListener, beginTime),
                    "/datachart_service/walkdata/queryPedometerRecordsHourly", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            // Dates are formatted in the device's default time zone, so the strings follow the
            // local calendar day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String beginDate = simpleDateFormat.format(new Date(startTime));
            String endDate = simpleDateFormat.format(new Date(endTime));
            request.addValue("userId", userId);
            request.addValue("beginDate", beginDate);
            request.addValue("endDate", endDate);
            sendRequest(request);
        }

    }

    @Override
    public void getWeekRecord(Context context, long userId, long time, ResultListener<StepStats> resultListener) {
        getSumRecord(context, userId, time, 2, resultListener);
    }

    @Override
    public void getMonthRecord(Context context, long userId, long time, ResultListener<StepStats> resultListener) {
        getSumRecord(context, userId, time, 3, resultListener);

    }

    @Override
    public void loadMore(Context context, long userId, SimpleResponseCallback callback) {
        // With loadEnd set no request is sent; a non-null callback is run through
        // StepEmptyResultTask after 1500 ms.
        if (loadEnd) {
            if (callback != null) {
                runOnMainThread(new StepEmptyResultTask(this, callback), 1500);
            }

        } else {
            long lastTime = getLastSyncTime();
            ObjectJsonRequest request = new ObjectJsonRequest(new StepDayRecordCallback(this, NetStepDayRecord.class, lastTime, callback),
                    "/datachart_service/walkdata/queryPedometerRecord", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("userId", userId);
            // The last sync time goes out as raw milliseconds under date, unlike the formatted
            // date strings of the range requests.
            request.addValue("date", lastTime);
            request.addValue("count", defaultLoad);
            sendRequest(request);
        }
    }


    private void getSumRecord(Context context, long userId, long time, int level, ResultListener<StepStats> resultListener) {
        getRecord(context, userId, time, level, new StepSumCallback(this, level, time, resultListener));
    }

    /**
     * @param context        上下文
     * @param chosenTime     手机上选定的时间
     * @param level          表示那个时间段1：日，2：周，3：月
     * @param resultListener resultListener
     */

    private void getRecord(Context context, long userId, long chosenTime, int level, ResultListener<StepStats> resultListener) {
        // Level is 2 or 3 here, coming from getWeekRecord or getMonthRecord, and getBeginTime
        // clamps the start to today.
        long beginTime = getBeginTime(level, chosenTime);
        if (hasLoaded(beginTime)) {
            // A cache hit returns the inherited dailyMap entry for the period start synchronously.
            resultListener.onSuccess(dailyMap.get(beginTime));
        } else {
            if (level == 1) {
                long endTime = CalendarUtils.getMonthStart(chosenTime);
                long currentEndTime = System.currentTimeMillis();// 获取当前时间
                beginTime = Math.min(CalendarUtils.getDayStart(currentEndTime), endTime);
            }
            // The range always ends at the inherited last sync time.
            long endTime = getLastSyncTime();

            // Besides the range, the callback also receives chosenTime.
            ObjectJsonRequest request = new ObjectJsonRequest(new StepDayMapCallback(this, NetStepDayRecord.class, beginTime, endTime, resultListener, chosenTime),
                    "/datachart_service/walkdata/queryPedometerRecordDay", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String beginDate = simpleDateFormat.format(new Date(beginTime));
            String endDate = simpleDateFormat.format(new Date(endTime));
            request.addValue("userId", userId);
            request.addValue("beginDate", beginDate);
            request.addValue("endDate", endDate);
            sendRequest(request);
        }

    }

    final StepStats calSumStepRecord(int level, long chosenTime) {
        StepStats stepStats = null;
        long beginTime = 0;
        long endTime = 0;
        // Any level other than 2 is treated as a month.
        if (level == 2) {
            beginTime = CalendarUtils.getWeekStart(chosenTime);
            endTime = CalendarUtils.getWeekEnd(chosenTime);
            stepStats = new StepStats(beginTime, 2);
        } else {
            beginTime = CalendarUtils.getMonthStart(chosenTime);
            endTime = CalendarUtils.getMonthEnd(chosenTime);
            stepStats = new StepStats(beginTime, 3);
        }
        // The loop includes the end day, and a day with no dayRecord entry passes null to
        // addRecord. Example step: from Monday 00:00, adding 36 hours reaches Tuesday 12:00, and
        // getDayStart brings that back to Tuesday 00:00.
        while (beginTime <= endTime) {
            StepDayRecord record = dayRecord.get(beginTime);
            stepStats.addRecord(record);
            // Each key is recomputed as a day start, so days of different length still match the
            // keys in dayRecord.
            beginTime = CalendarUtils.getDayStart(beginTime + dayMillis + dayMillis / 2);
        }

        return stepStats;

    }

    final void addDailyRecords(List<StepDayRecord> stepDayRecords) {
        // A null list is ignored; only the first record of each day is kept, and later ones for
        // that day go into neither dayRecord nor records.
        if (stepDayRecords != null) {
            for (StepDayRecord stepDayRecord : stepDayRecords) {
                long time = CalendarUtils.getDayStart(stepDayRecord.getMeasurementTime().getTime());
                if (dayRecord.get(time) == null) {
                    dayRecord.put(time, stepDayRecord);
                    records.add(stepDayRecord);
                }
            }
        }
    }

    protected void markDayLoadFlag(long beginTime, long endTime) {
        // Both ends are reduced to day starts, so the last day is included: a begin on the 3rd at
        // 15:00 and an end on the 5th at 09:00 flag the 3rd, 4th and 5th.
        long templeTime = CalendarUtils.getDayStart(beginTime);
        long currentEndTime = CalendarUtils.getDayStart(endTime);
        while (templeTime <= currentEndTime) {
            dailyFlag.put(templeTime, true);
            templeTime += dayMillis;
        }
    }

    private long getBeginTime(int level, long time) {
        long currentEndTime = System.currentTimeMillis();// 获取当前时间
        long calendarTime = 0;
        // Level 1 means day and 2 means week; anything else falls through to month.
        if (level == 1) {
            calendarTime = CalendarUtils.getDayStart(time);
        } else if (level == 2) {
            calendarTime = CalendarUtils.getWeekStart(time);
        } else {
            calendarTime = CalendarUtils.getMonthStart(time);
        }
        // A chosen time in a future week or month starts after today, so today's day start is
        // returned instead.
        calendarTime = Math.min(CalendarUtils.getDayStart(currentEndTime), calendarTime);
        return calendarTime;
    }
}
