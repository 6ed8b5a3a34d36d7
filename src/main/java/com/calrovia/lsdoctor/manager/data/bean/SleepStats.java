/*
 * Keeps one sleep record per day, keyed by the day start of its analysis time. A later record for
 * the same day replaces the earlier one, and null records are ignored.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;

import java.util.HashMap;
import java.util.Map;

public class SleepStats extends TimeBucket
{

    private Map<Long, SleepRecord> sleepByKey = new HashMap<Long, SleepRecord>();

    public SleepStats(long time, int timeScale)
    {
        super(time, timeScale);
    }

    public void addRecord(SleepRecord record)
    {
        if (record != null)
        {
            long key = CalendarUtils.getDayStart(record.getAnalysisTime());
            sleepByKey.put(key, record);
        }
    }

}
