/*
 * Holds the schedule counts for today and tomorrow, as parsed from JSON.
 */
package com.calrovia.lsdoctor.manager.schedule.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class Latest2DaysCountBean implements JsonSerializable{
    //今天日程数量
    public int todayCount;

    //明天日程数量
    public int tomorrowCount;
}
