/*
 * Turns epoch milliseconds into the bounds of the hour, day, week, month and year that hold them,
 * in the default time zone, and answers today, yesterday, age and month-offset questions. Each
 * public bound builds a fresh Calendar through at, clears the smaller fields with truncate, then
 * moves by calendar fields rather than fixed millisecond counts, so 23- or 25-hour days still land
 * on midnight. Every end bound is the next period's start minus 1 ms. Text formatting and parsing
 * go through DateFormatCache, and getCalendar hands out a per-thread Calendar.
 */
package com.calrovia.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算：日、周、月、年的起止时间（毫秒），以及按模式格式化。
 * 周从周一开始；"round" 周按系统区域的每周首日计算。起始时间是当天 00:00:00.000，
 * 结束时间是最后一天的 23:59:59.999。
 */
public class CalendarUtils {
	/**
	 * 86,400,000 ms; daysBetween divides by it and rounds, which absorbs the extra or missing hour
	 * of a DST day.
	 */
	public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * A raw ThreadLocal whose value getCalendar casts to Calendar; each thread sees its own
	 * instance, so no locking is needed.
	 */
	private static final ThreadLocal calendars = new CalendarThreadLocal();

	/** The calling thread's own calendar; callers set its time before reading fields. */
	public static Calendar getCalendar() {
		return (Calendar) calendars.get();
	}

	public static String format(String pattern, long time) {
		return DateFormatCache.formatWithPattern(pattern).format(new Date(time));
	}

	/** Parses text with the pattern; text that does not parse gives 0. */
	public static long parseToMillis(String pattern, String text) {
		try {
			return DateFormatCache.formatWithPattern(pattern).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * A new default-zone, default-locale Calendar on every call, so the helpers share no mutable
	 * state.
	 */
	private static Calendar at(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c;
	}

	/**
	 * Only HOUR_OF_DAY also clears the hour; any other field, such as the MINUTE that getHourStart
	 * passes, keeps the hour and clears minute, second and millisecond.
	 */
	private static Calendar truncate(Calendar c, int fromField) {
		if (fromField == Calendar.HOUR_OF_DAY) {
			c.set(Calendar.HOUR_OF_DAY, 0);
		}
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	public static long getHourStart(long time) {
		return truncate(at(time), Calendar.MINUTE).getTimeInMillis();
	}

	public static long getDayStart(long time) {
		return truncate(at(time), Calendar.HOUR_OF_DAY).getTimeInMillis();
	}

	public static long getDayEnd(long time) {
		Calendar c = truncate(at(time), Calendar.HOUR_OF_DAY);
		// Adding a calendar day instead of DAY_MILLIS keeps the result at 23:59:59.999 across DST
		// shifts; minus 1 ms turns the next midnight into this day's last instant.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis() - 1;
	}

	private static long weekStart(long time, int firstDay) {
		Calendar c = truncate(at(time), Calendar.HOUR_OF_DAY);
		// Days to step back to firstDay: Sunday (1) with Monday (2) first gives (1 - 2 + 7) % 7 =
		// 6, Wednesday (4) gives 2, and firstDay itself gives 0; the +7 keeps the operand
		// non-negative.
		int back = (c.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
		c.add(Calendar.DAY_OF_MONTH, -back);
		return c.getTimeInMillis();
	}

	private static long weekEnd(long time, int firstDay) {
		// Built from the week start, so the end is exactly seven calendar days later minus 1 ms.
		Calendar c = at(weekStart(time, firstDay));
		c.add(Calendar.DAY_OF_MONTH, 7);
		return c.getTimeInMillis() - 1;
	}

	/** Monday 00:00 of the week holding time. */
	public static long getWeekStart(long time) {
		return weekStart(time, Calendar.MONDAY);
	}

	/** Sunday 23:59:59.999 of the week holding time. */
	public static long getWeekEnd(long time) {
		return weekEnd(time, Calendar.MONDAY);
	}

	/** Start of the week holding time, the week beginning on the locale's first day. */
	public static long getRoundWeekStart(long time) {
		// The first day comes from the default locale, so this can differ from getWeekStart, which
		// always uses Monday.
		return weekStart(time, Calendar.getInstance().getFirstDayOfWeek());
	}

	public static long getRoundWeekEnd(long time) {
		return weekEnd(time, Calendar.getInstance().getFirstDayOfWeek());
	}

	public static long getMonthStart(long time) {
		Calendar c = truncate(at(time), Calendar.HOUR_OF_DAY);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}

	public static long getMonthEnd(long time) {
		// Adding a month to the 1st always reaches the next 1st; adding it to a 31st could be
		// clamped to a shorter month's last day.
		Calendar c = at(getMonthStart(time));
		c.add(Calendar.MONTH, 1);
		return c.getTimeInMillis() - 1;
	}

	public static long getYearStart(long time) {
		Calendar c = truncate(at(time), Calendar.HOUR_OF_DAY);
		// DAY_OF_YEAR 1 moves to the year's first day while truncate's 00:00:00.000 stays.
		c.set(Calendar.DAY_OF_YEAR, 1);
		return c.getTimeInMillis();
	}

	public static long getTodayStart() {
		return getDayStart(System.currentTimeMillis());
	}

	public static long getYesterdayStart() {
		// Steps back one calendar day from today's midnight instead of subtracting DAY_MILLIS, so
		// a DST change yesterday still gives midnight.
		Calendar c = at(getTodayStart());
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c.getTimeInMillis();
	}

	public static boolean isToday(long time) {
		// Comparing day starts puts every moment from 00:00:00.000 to 23:59:59.999 of today into
		// one bucket.
		return getDayStart(time) == getTodayStart();
	}

	public static boolean isYesterday(long time) {
		return getDayStart(time) == getYesterdayStart();
	}

	public static boolean isBeforeToday(long time) {
		return time < getTodayStart();
	}

	/** Calendar.DAY_OF_WEEK of time: 1 is Sunday, 7 is Saturday. */
	public static int getDayOfWeek(long time) {
		return at(time).get(Calendar.DAY_OF_WEEK);
	}

	/** This moment moved on by days. */
	public static long getDateAfterDays(int days) {
		Calendar c = Calendar.getInstance();
		// Keeps the current time of day; a negative days moves into the past.
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	/** Whole calendar days from the day of to to the day of from, e.g. tomorrow against today is 1. */
	public static int daysBetween(Date from, Date to) {
		// Both operands are midnights, so the difference is whole days give or take one DST hour;
		// 23 hours / 24 = 0.958 rounds to 1.
		return Math.round((getDayStart(from.getTime()) - getDayStart(to.getTime())) / (float) DAY_MILLIS);
	}

	/** Full years from birthday to now; the year counts once the birthday has passed. */
	public static int getAge(long birthday) {
		Calendar now = Calendar.getInstance();
		Calendar born = at(birthday);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// Month and day packed as month * 100 + day compare in calendar order: born month 2 day 15
		// is 215, today month 2 day 14 is 214, and 214 < 215 means this year's birthday is still
		// ahead.
		if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
				< born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		return age;
	}

	/** {year, zero-based month} of today. */
	public static int[] getCurrentYearMonth() {
		Calendar c = Calendar.getInstance();
		return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH)};
	}

	/**
	 * {year, zero-based month, day} offset months away from year/month; the day is today's for
	 * offset 0 and the 1st otherwise.
	 */
	public static int[] offsetYearMonth(int year, int month, int offset) {
		Calendar c = Calendar.getInstance();
		// Read before the set below, which overwrites today's fields.
		int day = offset == 0 ? c.get(Calendar.DAY_OF_MONTH) : 1;
		// Fixing the day at 1 stops add from clamping a 31st; month 11 with offset 2 gives month 1
		// of year + 1.
		c.set(year, month, 1);
		c.add(Calendar.MONTH, offset);
		return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), day};
	}
}
