/*
 * Base for the stats classes; it holds a scale type and timeKey, which is the day start of the
 * start time.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import com.calrovia.util.CalendarUtils;

/**
 * 数据时间桶
 */
public class TimeBucket
{

    protected long timeKey;

    protected int type;

    public TimeBucket(long startTime, int type)
    {
        this.type = type;
        timeKey = CalendarUtils.getDayStart(startTime);
    }

}
