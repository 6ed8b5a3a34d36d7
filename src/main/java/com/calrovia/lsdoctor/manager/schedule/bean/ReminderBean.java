/*
 * Reminder attached to a schedule, parsed from the schedule's reminder JSON object into plain
 * string fields.
 */
package com.calrovia.lsdoctor.manager.schedule.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class ReminderBean implements JsonSerializable{
    public String title;
    public String scheduleId;
    //日程提醒时间
    public String time;
    public String userId;
}
