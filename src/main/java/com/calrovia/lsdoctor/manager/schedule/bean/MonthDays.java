/*
 * Groups day-of-month numbers under one year and month, so dates can be merged per month and
 * turned back into localized date strings. Month uses the zero-based Calendar convention, and
 * equality looks only at year and month.
 */
package com.calrovia.lsdoctor.manager.schedule.bean;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.util.CalendarUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MonthDays implements Serializable {

    public int year;
    public int month;
    public List<Integer> days;

    public MonthDays(int year, int month, List<Integer> days) {
        this.year = year;
        this.month = month;
        // Copies the given list, so later changes to the caller's list do not change this object;
        // merge appends to this copy.
        this.days = new ArrayList<>();
        this.days.addAll(days);
    }

    /**
     * Parses a date written with year, month and day suffix characters into a one-day MonthDays,
     * or returns null when parsing fails. Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH
     * and DAY_OF_MONTH.
     */
    public static MonthDays parse(String dateStr) {
        Calendar calendar = CalendarUtils.getCalendar();

        MonthDays monthDays;
        try {
            calendar.setTime(DateUtils.parseDate(dateStr, "yyyy年MM月dd日"));
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            List<Integer> dayList = new ArrayList<>();
            dayList.add(day);
            monthDays = new MonthDays(year, month, dayList);
        } catch (ParseException e) {
            monthDays = null;
        }

        return monthDays;
    }


    /**
     * Appends the other object's days without checking its month, so a day present in both lists
     * ends up twice.
     */
    public void merge(MonthDays day) {
        this.days.addAll(day.days);
    }


    public List<String> formatDates() {
        List<String> result = new ArrayList<>();
        Iterator i = this.days.iterator();
        // Month is stored zero-based, so month 2 prints as "03"; day 5 prints as "05", each
        // followed by its localized suffix.
        String month = String.format("%02d", this.month + 1);

        while(i.hasNext()) {
            Integer day = (Integer)i.next();
            result.add(this.year + ViewUtils.getString(R.string.str_year)
                    + month + ViewUtils.getString(R.string.str_month)
                    + String.format("%02d", day) + ViewUtils.getString(R.string.str_day));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal whenever year*100+month match, so day lists are ignored; because month stays below
        // 12, different year-month pairs give different hashes.
        return this.hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        return year * 100 + month;
    }
}
