/*
 * Turns dates into display text and back, building every formatter per call from a pattern in the
 * default locale. The day label picks one of four forms: today, yesterday, this year, or an older
 * year. The relative time adds the hour for the two recent days.
 */
package com.calrovia.lsdoctor.util;

import com.calrovia.lsdoctor.R;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 界面上的日期文字：按模式格式化、解析，以及"今天/昨天"、更新时间、剩余时长等标签。
 */
public class DateUtils {

    public static SimpleDateFormat getFormat(String pattern) {
        // A new instance is made per call, so threads never share one SimpleDateFormat.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** A null date gives an empty string. */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : getFormat(pattern).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        // Throws ParseException when the start of text does not fit the pattern.
        return getFormat(pattern).parse(text);
    }

    /** "HH:mm" of the date. */
    public static String formatHour(Date date) {
        return formatDate(date, "HH:mm");
    }

    /**
     * Today and yesterday by name, a date of this year as month and day, an older one with its
     * year too.
     */
    public static String formatDayLabel(Date date) {
        if (date == null) {
            return "";
        }
        long time = date.getTime();
        // Today and yesterday are tested before the year start, so on January 1st a date from
        // December 31st still reads as yesterday rather than with its year.
        if (CalendarUtils.isToday(time)) {
            return ApplicationHolder.getApplication().getString(R.string.data_today);
        } else if (CalendarUtils.isYesterday(time)) {
            return ApplicationHolder.getApplication().getString(R.string.data_yesterday);
        } else if (time >= startOfYearMillis()) {
            return formatDate(date, "MM月dd日");
        }
        return formatDate(date, "yyyy年MM月dd日");
    }

    /** When a record was last updated: the day label and, for today and yesterday, the time. */
    public static String formatRelativeTime(long millis) {
        Date date = new Date(millis);
        String day = formatDayLabel(date);
        // This covers both today and yesterday, the same two days formatDayLabel names, so those
        // get "HH:mm" added and older dates don't.
        if (millis >= CalendarUtils.getYesterdayStart()) {
            return day + " " + formatHour(date);
        }
        return day;
    }

    /** Seconds as hours, minutes and seconds, e.g. 3725 gives "01:02:05". */
    public static String formatDuration(int seconds) {
        // Hours are not capped at 24 and may take more digits, e.g. 360000 gives "100:00:00".
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** 00:00 on January 1st of the current year. */
    public static long startOfYearMillis() {
        return CalendarUtils.getYearStart(Calendar.getInstance().getTimeInMillis());
    }
}
