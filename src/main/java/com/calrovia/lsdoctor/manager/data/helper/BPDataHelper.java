/*
 * Serves blood-pressure records and day, week and month statistics for one user, fetching from the
 * chart service only what the caches in BaseDataHelper lack. Day, week and month requests go
 * through getRecord. It answers from dailyMap when the load flag for the period's edge day is set,
 * and otherwise posts a range request from a begin time up to the sync cursor. addDailyRecords
 * groups fetched records by day start, calSumBPRecord folds those day entries into week or month
 * totals, and loadMore pages backwards from the same cursor.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.BpStats;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.util.CalendarUtils;

import java.util.List;

public class BPDataHelper extends BaseDataHelper<BpRecord, BpStats> {
    @Override
    public void getLastRecord(final Context context, final long ownerUserId, final ResultListener<BpRecord> listener)
    {
        BpRecordCallback callback = new BpRecordCallback(this, BpRecord.class, listener);
        // The user id travels as a URL path segment on a GET, and the reply reaches the listener
        // through BpRecordCallback.
        final ObjectJsonRequest<BpRecord> request = new ObjectJsonRequest<BpRecord>(callback, "/datachart_service/bpdata/get_bp_record", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlPathParam(String.valueOf(ownerUserId));
        sendRequest(request);
    }


    @Override
    public void getDayRecord(final Context context, final long ownerUserId, final long selectedTime, final ResultListener<BpStats> listener)
    {
        long dayStart = CalendarUtils.getDayStart(selectedTime);
        // Only when the selected day is today and nothing is cached yet does it fetch the newest
        // page of defaultLoad records ending now; any other day, or today once records exist,
        // takes the range path in getRecord.
        if (dayStart == CalendarUtils.getDayStart(System.currentTimeMillis()) && records.isEmpty())
        {
            BpRecordPageCallback callback = new BpRecordPageCallback(this,BpRecord.class, listener, dayStart);
            getBpRecords(ownerUserId, System.currentTimeMillis(), defaultLoad, callback);
        }
        else
            getRecord(context, ownerUserId, selectedTime, DAY, listener);
    }

    /**
     * Posts a paged query where gmtCreate is the upper time bound and count the page size, so
     * calls with older bounds walk back through history.
     */
    private void getBpRecords(final long userId, final long gmtCreate, final int count, ListResponseCallback<BpRecord> callback) {
        ObjectListJsonRequest<BpRecord> request = new ObjectListJsonRequest<BpRecord>(callback, "/datachart_service/bpdata/get_page_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        request.addValue("date", gmtCreate);
        request.addValue("count", count);
        sendRequest(request);
    }

    @Override
    public void getWeekRecord(final Context context, final long ownerUserId, final long selectedTime, final ResultListener<BpStats> listener)
    {
        // Week and month totals share getSumRecord, which differs from the day path only in the
        // listener it hands to getRecord.
        getSumRecord(context, ownerUserId, selectedTime, WEEK, listener);
    }


    @Override
    public void getMonthRecord(Context context, long ownerUserId, long selectedTime, ResultListener<BpStats> listener)
    {
        getSumRecord(context, ownerUserId, selectedTime, MONTH, listener);
    }

    @Override
    public void loadMore(Context context, final long userId, SimpleResponseCallback callback)
    {
        // Once loadEnd is set no request is sent; a non-null callback gets NullResultTask on the
        // main thread after 1500 ms, and a null one is skipped.
        if (loadEnd)
        {
            if(callback != null){
                runOnMainThread(new NullResultTask(BPDataHelper.this,callback), 1500);
            }
            return;
        }
        // The next page ends at the sync cursor, which reads as now until a cursor is set.
        final long endDate = getLastSyncTime();
        BpRecordLoadCallback bpRecordLoadCallback = new BpRecordLoadCallback(BPDataHelper.this, BpRecord.class, endDate,
                callback);
        getBpRecords(userId, endDate, defaultLoad, bpRecordLoadCallback);
    }

    @Override
    public List<BpRecord> getRecords() {
        return super.getRecords();
    }

    private void getSumRecord(final Context context, final long ownerUserId, final long selectedTime, int type, ResultListener<BpStats> listener)
    {
        // The caller's listener is wrapped in BpSumCallback, which is given the period type and
        // selected time.
        BpSumCallback bloodOxygenCallback = new BpSumCallback(BPDataHelper.this, type, selectedTime, listener);
        getRecord(context, ownerUserId, selectedTime, type, bloodOxygenCallback);
    }

    private void getRecord(final Context context, final long ownerUserId, final long selectedTime, final int type, final ResultListener<BpStats> listener)
    {
        long nowTimeMills = System.currentTimeMillis();
        long startTime = getBeginTime(type, selectedTime);
        if (hasLoaded(startTime))
        {
            // Keyed by the period start from getLoadTime; the entry is null when no record fell on
            // that day.
            BpStats bpDailyStats = dailyMap.get(getLoadTime(type, selectedTime));
            listener.onSuccess(bpDailyStats);
        }
        else
        {
            // For a day the range begins at the earlier of today's start and the day before the
            // selected month, so one request also covers the rest of that month; a day in a past
            // month loads from the day before that month up to the cursor.
            if (type == DAY)
            {
                long endTime = CalendarUtils.getMonthStart(selectedTime) - dayMillis;
                startTime = Math.min(CalendarUtils.getDayStart(nowTimeMills), endTime);
            }
            long endDate = getLastSyncTime();
            BpDailyLoadCallback recordCallback = new BpDailyLoadCallback(this, BpRecord.class, startTime, endDate, listener, type, selectedTime);

            final ObjectListJsonRequest<BpRecord> request = new ObjectListJsonRequest<BpRecord>(recordCallback, "/datachart_service/bpdata/get_bp_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            request.addValue("userId", ownerUserId);
            request.addValue("beginDate", startTime);
            request.addValue("endDate", endDate);
            sendRequest(request);
        }
    }

    /**
     * Files each record under the day start of its measurement time, creating a DAY-typed BpStats
     * the first time a day appears. Every record is also appended to records without checking for
     * one already held. A null list changes nothing.
     */
    final void addDailyRecords(List<BpRecord> list)
    {
        if(list == null){
            return;
        }
        for (BpRecord record : list)
        {
            long dayStart = CalendarUtils.getDayStart(record.getMeasurementDate().getTime());
            BpStats stats = dailyMap.get(dayStart);
            if (stats == null)
            {
                stats = new BpStats(dayStart, DAY);
                stats.addRecord(record);
                dailyMap.put(dayStart, stats);
            }
            else
                stats.addRecord(record);
            records.add(record);
        }
    }

    /**
     * Any type other than WEEK is summed as a calendar month.
     */
    final BpStats calSumBPRecord(int type, long selectedTime)
    {
        long startTime;
        long endTime;
        if (type == WEEK)
        {
            startTime = CalendarUtils.getWeekStart(selectedTime);
            endTime = CalendarUtils.getWeekEnd(selectedTime);
        }
        else
        {
            startTime = CalendarUtils.getMonthStart(selectedTime);
            endTime = CalendarUtils.getMonthEnd(selectedTime);
        }
        BpStats stats;
        if (type == WEEK)
        {
            stats = new BpStats(startTime, WEEK);
        }
        else
        {
            stats = new BpStats(startTime, MONTH);
        }
        // Steps one day at a time from the period start; days with no entry pass null to merge.
        // Each step is snapped back to a day start, so days that are not exactly dayMillis long
        // are still matched.
        for (; startTime <= endTime; startTime = CalendarUtils.getDayStart(startTime + dayMillis + dayMillis / 2))
            stats.merge(dailyMap.get(startTime));

        return stats;
    }

    /**
     * Picks the day whose load flag marks a period as covered: the selected day's start plus
     * dayMillis for DAY, or the period start minus dayMillis for WEEK and MONTH.
     */
    private long getBeginTime(int type, long selectedTime)
    {
        return type == DAY ? CalendarUtils.getDayStart(selectedTime) + dayMillis : type == WEEK ? CalendarUtils.getWeekStart(selectedTime) - dayMillis : CalendarUtils.getMonthStart(selectedTime) - dayMillis;
    }


    /**
     * Gives the dailyMap key for a period, the start of its day, week or month.
     */
    final long getLoadTime(int type, long selectedTime)
    {
        return type == DAY ? CalendarUtils.getDayStart(selectedTime) : type == WEEK ? CalendarUtils.getWeekStart(selectedTime) : CalendarUtils.getMonthStart(selectedTime);
    }

}
