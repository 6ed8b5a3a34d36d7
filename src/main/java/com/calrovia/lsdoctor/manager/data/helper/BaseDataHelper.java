/*
 * Holds the caches and paging cursor shared by the data helpers: day statistics keyed by day
 * start, per-day load flags, a flat record list and a sync time that moves backwards as older
 * pages arrive. Subclasses override the empty request hooks and fill these structures, and clear()
 * empties them.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDataHelper<T,S> extends AppBaseLogicManager
{
    private long lastSyncTime;
    /**
     * Page size sent as the count of each paged request.
     */
    protected int defaultLoad = 50;
    /**
     * Fixed 24 hours, so day keys stepped by this value drift from CalendarUtils day starts across
     * daylight-saving changes.
     */
    protected long dayMillis = 24 * 3600 * 1000;
    protected boolean loadEnd = false;
    /**
     * Keyed by CalendarUtils day start; a lookup with any other value misses.
     */
    protected Map<Long,S> dailyMap = new HashMap<Long,S>();
    protected Map<Long,Boolean> loadMap = new HashMap<Long,Boolean>();
    protected List<T> records = new ArrayList<T>();


    public void setLastSyncTime(long lastSyncTime)
    {
        this.lastSyncTime = lastSyncTime;
    }

    protected static final int DAY = 1;
    protected static final int WEEK = 2;
    protected static final int MONTH = 3;
    protected Map<String, String> keyMap = new HashMap<String, String>();


    protected void getLastRecord(final Context context, final long ownerUserId, final ResultListener<T> listener)
    {

    }

    protected void getDayRecord(final Context context, final long ownerUserId, final long selectedTime, final ResultListener<S> listener)
    {

    }

    protected void getWeekRecord(final Context context, final long ownerUserId, final long selectedTime, final ResultListener<S> listener)
    {

    }


    protected void getMonthRecord(Context context, long ownerUserId, long selectedTime, ResultListener<S> listener)
    {

    }


    protected void loadMore(Context context, final long userId, SimpleResponseCallback callback)
    {

    }


    public List<T> getRecords()
    {
        return records;
    }

    /**
     * lastSyncTime is left as is; only setLastSyncTime or markLoadFlag moves it.
     */
    @Override
    public void clear()
    {
        dailyMap.clear();
        loadMap.clear();
        records.clear();
        loadEnd = false;
    }

    /**
     * Sets the cursor one millisecond before beginTime so the next page stops just short of the
     * oldest record seen, then flags each day from beginTime's day to endTime's day; begin on day
     * D at 10:00 and end on D+2 flags D, D+1 and D+2. If begin falls after end, only the cursor
     * moves.
     */
    protected void markLoadFlag(long beginTime, long endTime)
    {
        long beginDate = CalendarUtils.getDayStart(beginTime);
        long endDate = CalendarUtils.getDayStart(endTime);
        this.lastSyncTime = beginTime - 1;
        while (beginDate <= endDate)
        {
            loadMap.put(beginDate, true);
            beginDate += dayMillis;
        }
    }

    protected boolean hasLoaded(long time)
    {
        Boolean value = loadMap.get(time);
        // An absent key counts as not loaded.
        return value == null ? false : value;
    }

    public long getLastSyncTime()
    {
        // Zero means no cursor yet, so paging starts from the current time.
        return lastSyncTime == 0 ? System.currentTimeMillis() : lastSyncTime;
    }

    protected void runOnMainThread(Runnable runnable)
    {
      ScheduleHelper.scheduleOnMainThread(runnable);
    }

    protected void runOnMainThread(Runnable runnable, long delayMillis)
    {
        ScheduleHelper.scheduleOnMainThreadDelayed(runnable, delayMillis);
    }
}
