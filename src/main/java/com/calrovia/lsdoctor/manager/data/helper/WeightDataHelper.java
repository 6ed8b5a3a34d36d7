/*
 * Loads weight measurements from the chart service and caches them in state inherited from
 * BaseDataHelper. records is a flat list, keyMap tracks record ids already seen, and dailyMap
 * holds per-day WeightStats keyed by day start. Day, week and month queries go through getRecord,
 * which answers from dailyMap when hasLoaded reports the range as fetched and otherwise sends a
 * period request. Week and month queries wrap their listener in WeightSumCallback, and
 * calSumWeightRecord folds a period's daily entries into one WeightStats. Period code 1 means a
 * day, 2 a week, and any other value a month.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.WeightStats;
import com.calrovia.lsdoctor.manager.data.bean.net.NetLastWeightRecord;
import com.calrovia.lsdoctor.manager.data.bean.net.NetWeightRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.util.CalendarUtils;

import java.util.List;

/**
 * 体重测量记录数据获取类
 */
public class WeightDataHelper extends BaseDataHelper<WeightRecord, WeightStats> {

    /**
     * Sends only userId to the latest-record endpoint; the reply goes to resultListener through
     * LastWeightCallback.
     */
    @Override
    public void getLastRecord(Context context, long userId,
                              ResultListener<WeightRecord> resultListener) {
        LastWeightCallback callback = new LastWeightCallback(this,
                NetLastWeightRecord.class, resultListener);
        ObjectJsonRequest request = new ObjectJsonRequest<>(callback,
                "/datachart_service/weightdata/getLatestRecord",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        sendRequest(request);
    }

    @Override
    public void getDayRecord(Context context, long userId, long time, final ResultListener<WeightStats> resultListener) {
        // Only today's date with an empty records cache takes the detail-list path. Any other day,
        // or today once records holds entries, goes through getRecord as period 1.
        final long dTime = CalendarUtils.getDayStart(time);
        long curTime = CalendarUtils.getDayStart(System.currentTimeMillis());
        if (dTime == curTime && records.isEmpty()) {
            WeightListCallback callback = new WeightListCallback(this, NetWeightRecord.class,
                    resultListener, dTime);
            // Starts from the current time rather than getLastSyncTime and asks for defaultLoad
            // records.
            getWeightRecords(userId, System.currentTimeMillis(), defaultLoad, callback);
        } else {
            getRecord(context, userId, time, 1, resultListener);
        }
    }

    /**
     * ts and count are the paging point and the page size: loadMore passes getLastSyncTime and
     * defaultLoad, while getDayRecord passes the current time.
     */
    public void getWeightRecords(long userId, long lastSyncTime, int loadSize,
                                 ObjectResponseCallback<NetWeightRecord> listener) {
        ObjectJsonRequest request = new ObjectJsonRequest<>(listener,
                "/datachart_service/weightdata/getDetailRecords",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        request.addValue("ts", lastSyncTime);
        request.addValue("count", loadSize);
        sendRequest(request);
    }

    @Override
    public void getWeekRecord(Context context, long userId, long time, ResultListener<WeightStats> resultListener) {
        getSumRecord(context, userId, time, 2, resultListener);
    }

    @Override
    public void getMonthRecord(Context context, long userId, long time,
                               ResultListener<WeightStats> resultListener) {
        getSumRecord(context, userId, time, 3, resultListener);
    }


    @Override
    public void loadMore(Context context, long userId,
                         SimpleResponseCallback loadListener) {
        // Once loadEnd is set no request is sent; a non-null listener is given
        // WeightEmptyResultTask through runOnMainThread with a delay argument of 1500 instead.
        if (loadEnd) {
            if (loadListener != null) {
                runOnMainThread(new WeightEmptyResultTask(this, loadListener), 1500);
            }
        } else {
            // The same lastSyncTime is sent as ts and is also handed to WeightRecordCallback.
            long lastSyncTime = getLastSyncTime();
            getWeightRecords(userId, lastSyncTime, defaultLoad, new WeightRecordCallback(this,
                    NetWeightRecord.class, lastSyncTime, loadListener));
        }
    }


    /**
     * The original listener is wrapped in WeightSumCallback along with the period and the
     * requested time.
     */
    private void getSumRecord(Context context, long userId, long time, int timePeriod, ResultListener<WeightStats> resultListener) {
        getRecord(context, userId, time, timePeriod, new WeightSumCallback(this,
                timePeriod, time, resultListener));
    }

    /**
     * When the range is cached, this answers at once on the caller's thread. Otherwise it sends a
     * period request whose result comes back through WeightDayMapCallback.
     */
    private void getRecord(Context context, long userId, long time, int timePeriod,
                           ResultListener<WeightStats> resultListener) {
        long curTime = System.currentTimeMillis();
        long beginTime = getBeginTime(timePeriod, time);
        if (hasLoaded(beginTime)) {
            // The cache key comes from getLoadTime, not beginTime. For a day query, beginTime is
            // the next day start while the key is the requested day start.
            resultListener.onSuccess(dailyMap.get(getLoadTime(timePeriod, time)));
        } else {
            // Day queries widen the range: monthBegin is dayMillis before the month start, and the
            // smaller of that and today's start becomes beginTime, so the request covers from
            // before the month's first day.
            if (timePeriod == 1) {
                //获得本月开始的时间
                long monthBegin = CalendarUtils.getMonthStart(time) - dayMillis;
                beginTime = Math.min(CalendarUtils.getDayStart(curTime), monthBegin);
            }
            long lastSyncTime = getLastSyncTime();
            WeightDayMapCallback callback = new WeightDayMapCallback(this,
                    NetWeightRecord.class, beginTime, lastSyncTime,
                    resultListener, timePeriod, time);
            ObjectJsonRequest request = new ObjectJsonRequest<>(callback,
                    "/datachart_service/weightdata/getRecordsByPeriod",
                    ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("userId", userId);
            request.addValue("begin", beginTime);
            // end is lastSyncTime rather than the end of the requested period, so the request
            // spans from beginTime up to the latest sync point.
            request.addValue("end", lastSyncTime);
            sendRequest(request);
        }
    }


    /**
     * A null list is ignored. Any record whose id already maps to a non-empty value in keyMap is
     * skipped entirely, so a replayed page neither double-counts a day nor adds to records.
     * Repeats within one list are caught too, because each id is stored before the next element is
     * read.
     */
    final void addDailyRecords(List<WeightRecord> result) {
        if (result == null) {
            return;
        }
        for (WeightRecord record : result) {
            if (!TextUtils.isEmpty(keyMap.get(record.getId()))) {
                continue;
            }
            // Records are grouped by the day start of their measurement date, and the first record
            // of a day creates a period-1 WeightStats for it.
            long dtTime = CalendarUtils.getDayStart(record.getMeasurementDate().getTime());
            WeightStats weightStats = dailyMap.get(dtTime);
            if (weightStats == null) {
                weightStats = new WeightStats(dtTime, 1);
                weightStats.addRecord(record);
                dailyMap.put(dtTime, weightStats);
            } else {
                weightStats.addRecord(record);
            }
            String key = record.getId();
            if (TextUtils.isEmpty(keyMap.get(key))) {
                records.add(record);
                keyMap.put(key, key);
            }
        }
    }

    /**
     * Period 2 sums the week containing startTime and any other value sums the month. Every day
     * start from the period start to the period end inclusive is merged, and a day with no
     * dailyMap entry passes null to merge.
     */
    final WeightStats calSumWeightRecord(int period, long startTime) {
        long beginTime;
        long endTime;
        if (period == 2) {
            beginTime = CalendarUtils.getWeekStart(startTime);
            endTime = CalendarUtils.getWeekEnd(startTime);
        } else {
            beginTime = CalendarUtils.getMonthStart(startTime);
            endTime = CalendarUtils.getMonthEnd(startTime);
        }
        WeightStats sumWeightStats;
        if (period == 2) {
            sumWeightStats = new WeightStats(beginTime, 2);
        } else {
            sumWeightStats = new WeightStats(beginTime, 3);
        }
        long dTime = beginTime;
        while (dTime <= endTime) {
            sumWeightStats.merge(dailyMap.get(dTime));
            // Stepping by dayMillis plus half of it and then flooring to the day start reaches the
            // next day start even across days whose length differs from dayMillis.
            dTime = CalendarUtils.getDayStart(dTime + dayMillis + dayMillis / 2);
        }
        return sumWeightStats;
    }

    /**
     * Gives the instant that hasLoaded is checked against: the next day start for a day query,
     * otherwise dayMillis before the week or month start. For a month beginning at day start M,
     * the check uses M - dayMillis.
     */
    private long getBeginTime(int timePeriodNum, long time) {
        if (timePeriodNum == 1) {
            return CalendarUtils.getDayStart(time) + dayMillis;
        } else if (timePeriodNum == 2) {
            return CalendarUtils.getWeekStart(time) - dayMillis;
        } else {
            return CalendarUtils.getMonthStart(time) - dayMillis;
        }
    }

    /**
     * Gives the day, week or month start that getRecord uses as the dailyMap key; any period other
     * than 1 or 2 maps to the month start.
     */
    final long getLoadTime(int timePeriodNum, long time) {
        if (timePeriodNum == 1) {
            return CalendarUtils.getDayStart(time);
        } else if (timePeriodNum == 2) {
            return CalendarUtils.getWeekStart(time);
        } else {
            return CalendarUtils.getMonthStart(time);
        }
    }
}
