/*
 * Holds one schedule as received as JSON and derives display values from it: time of day, type
 * name, reminder label, calendar fields and an expiry flag. The target time is kept as a
 * "yyyy-MM-dd HH:mm:ss" string and is parsed again on each call. Type names and reminder labels
 * are looked up in lists held by the ScheduleManager singleton, so they come back empty or as the
 * default label until those lists are loaded. Copies are shallow, so a copy shares its reminder
 * object with the original.
 */
package com.calrovia.lsdoctor.manager.schedule.bean;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.util.CalendarUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ScheduleDetailBean implements JsonSerializable, Cloneable {

    public String id;
    public String title;
    public String scheduleTypeCode;
    public String relateActionId;
    public String targetTime;
    public JSONObject reminder;
    public String remark;
    public String source;
    public String userId;

    /**
     * Lets callers mark a schedule as past even when its target time is still ahead; isOutTime
     * combines this flag with the clock.
     */
    public boolean timeOut = false;// 是否当前的日程是历史记录


    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Takes the text after the first space and keeps hours and minutes, so a time part of 08:30:00
     * gives "08:30". A null or malformed target time falls back to "00:00" and prints the stack
     * trace.
     */
    public String getFormatTime() {
        String formatTime = "00:00";

        try {
            String timePart = this.targetTime.split(" ")[1];
            String[] parts = timePart.split(":");
            formatTime = parts[0] + ":" + parts[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatTime;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Linear search of the manager's type list by code; returns an empty string when nothing
     * matches. The list starts with the none entry, whose code is empty, so an empty type code
     * maps to the none label.
     */
    public String getType() {
        String typeName = "";
        List<TypeBean> types = ScheduleManager.getManager().getScheduleType();
        Iterator<TypeBean> iterator = types.iterator();

        while (iterator.hasNext()) {
            TypeBean type = iterator.next();
            if (type.code.equals(this.scheduleTypeCode)) {
                typeName = type.name;
                break;
            }
        }

        return typeName;
    }


    /**
     * Defaults to the not-remind label. With a reminder, the absolute gap between the target time
     * and the reminder time is compared with each option's interval, so a reminder 30 minutes away
     * gives 1800000 ms. A gap that equals no option exactly, or a time that fails to parse, keeps
     * the default label.
     */
    public String getNotice() {
        String notice = ViewUtils.getString(R.string.schedule_not_remind);
        if (this.reminder != null) {
            String reminderTime = this.reminder.getString("time");

            try {
                Date targetDate = DateUtils.parseDate(this.targetTime, "yyyy-MM-dd HH:mm:ss");
                Date reminderDate = DateUtils.parseDate(reminderTime, "yyyy-MM-dd HH:mm:ss");
                if (targetDate != null && reminderDate != null) {
                    long interval = Math.abs(targetDate.getTime() - reminderDate.getTime());
                    List<NoticeOption> options = ScheduleManager.getManager().getScheduleNoticeList();
                    Iterator<NoticeOption> iterator = options.iterator();

                    while (iterator.hasNext()) {
                        NoticeOption option = iterator.next();
                        if (option.interval == interval) {
                            notice = option.label;
                            break;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return notice;
        } else {
            return notice;
        }
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Builds a typed bean from the raw reminder JSON on each call, or returns null when the
     * schedule has no reminder.
     */
    public ReminderBean getReminder() {
        return this.reminder == null ? null : JsonUtils.parseBean(this.reminder.toString(), ReminderBean.class);
    }

    /**
     * Returns year, zero-based month and day of month. If parsing throws, the calendar keeps the
     * time it was created with, and its fields are returned instead.
     */
    public int[] getTime() {
        Calendar calendar = CalendarUtils.getCalendar();

        try {
            calendar.setTime(DateUtils.parseDate(this.targetTime, "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new int[]{calendar.get(1), calendar.get(2), calendar.get(5)};
    }

    /**
     * Returns the text before the first space, which is the date part of targetTime as stored.
     */
    public String getToDayDate() {
        return this.targetTime.split(" ")[0];
    }

    /**
     * Falls back to the current time when parsing fails, so an unparseable target time counts as
     * now.
     */
    public Date getDate() {
        try {
            return DateUtils.parseDate(this.targetTime, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * True once the target time is in the past; otherwise the manual timeOut flag decides. A null
     * date counts as 0 ms and therefore as past.
     */
    public boolean isOutTime() {
        long date = getDate() != null ? getDate().getTime() : 0;
        if(date < System.currentTimeMillis() ) {
            return true;
        }else {
            return this.timeOut;
        }
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Field-by-field copy through Object.clone, so strings and the reminder JSONObject are shared
     * with the original. This class implements Cloneable, so super.clone does not throw here.
     */
    public ScheduleDetailBean copy() {
        ScheduleDetailBean bean = null;

        try {
            bean = (ScheduleDetailBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return bean;
    }

}
