/*
 * Loads heart-rate analyses for one user, one per day, from a single endpoint that returns up to
 * count entries ending at a given time. Day lookups answer from dailyMap once the day is flagged
 * or loadEnd is set; otherwise a page ending at that day is fetched. addDatas files results into
 * records and dailyMap and moves the sync cursor that loadMore pages from.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.net.NetHeartRateRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.util.CalendarUtils;

import java.util.List;

public class HRDataHelper extends BaseDataHelper<HeartRateAnalysis,HeartRateAnalysis> {

    @Override
    public void getLastRecord(final Context context, final long ownerUserId,final ResultListener<HeartRateAnalysis> listener)
    {
        final ObjectResponseCallback callback = new HeartRateCallback(this,NetHeartRateRecord.class, listener);
        // A count of 1 ending now asks for the single newest analysis.
        getHeartRateRecords(ownerUserId, 1, System.currentTimeMillis(), callback);
    }


    @Override
    public void getDayRecord(final Context context, final long ownerUserId, final long time,final ResultListener<HeartRateAnalysis> listener)
    {
        long date = CalendarUtils.getDayStart(time);
        if(hasLoad(date))
            setCallback(date, listener);
        else
        {
            long endDate = CalendarUtils.getDayEnd(time);
            // Capping at now keeps a request for today from using a future end time.
            endDate = Math.min(endDate,System.currentTimeMillis());
            HeartRateLoadCallback callback = new HeartRateLoadCallback(this,NetHeartRateRecord.class, endDate, time, listener);
            getHeartRateRecords(ownerUserId, defaultLoad, endDate, callback);
        }
    }


    @Override
    public void loadMore(Context context, final long userId, SimpleResponseCallback callback)
    {
        if(loadEnd)
        {
            if(callback != null){
                runOnMainThread(new HeartRateFinishNotifier(HRDataHelper.this,callback),1500);
            }
            return;
        }

        final long endDate = getLastSyncTime();
        HeartRateLoadAllCallback responseCallback = new HeartRateLoadAllCallback(HRDataHelper.this,NetHeartRateRecord.class, endDate,
                callback);
        getHeartRateRecords(userId, defaultLoad, endDate, responseCallback);
    }


    /**
     * Returns the shared records list itself.
     */
    public List<HeartRateAnalysis> getHeartRates()
    {
        return records;
    }

    final void setCallback(long time,ResultListener<HeartRateAnalysis> listener)
    {
        long date = CalendarUtils.getDayStart(time);
        // Passes null when the day has no analysis.
        listener.onSuccess(dailyMap.get(date));
    }

    private boolean hasLoad(long time)
    {
        Boolean hasLoad = loadMap.get(CalendarUtils.getDayStart(time));
        // Reads as (flag set) or loadEnd, so after loadEnd every day counts as loaded.
        return hasLoad != null && hasLoad || loadEnd;
    }

    final void addDatas(long date, List<HeartRateAnalysis> datas)
    {
        if (datas != null && !datas.isEmpty())
        {
            records.addAll(datas);
            // The last element is taken as the oldest, so flags run from its day up to date's day
            // and the cursor lands just before it. An empty or null list changes nothing.
            long beginTime = datas.get(datas.size() - 1).getMeasurementDate().getTime();
            long endTime = CalendarUtils.getDayStart(date);
            markLoadFlag(beginTime, endTime);
            for (HeartRateAnalysis temp : datas)
            {
                // Entries sharing a day overwrite each other, so the one later in the list stays.
                dailyMap.put(CalendarUtils.getDayStart(temp.getMeasurementDate().getTime()), temp);
            }
        }
    }

    private void getHeartRateRecords(final long userId, final int count, final long endDate, ObjectResponseCallback<NetHeartRateRecord> callback)
    {

        ObjectJsonRequest<NetHeartRateRecord> request = new  ObjectJsonRequest<NetHeartRateRecord>(callback, "/datachart_service/heartratedata/getHeartRateAnalysisList", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        request.addValue("count", count);
        request.addValue("end", endDate);
        sendRequest(request);
    }
}
