/*
 * Creates a new SimpleDateFormat on every call, so callers never share a format object, and
 * formats dates with fixed or given patterns.
 */
package com.calrovia.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	public static SimpleDateFormat createFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}

	public static SimpleDateFormat createDateTimeFormat() {
		return createFormat("yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(SimpleDateFormat format, Date date) {
		try {
			// A null date, or any exception thrown while formatting, gives null.
			if (date != null) {
				return format.format(date);
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static String formatDateTime(Date date) {
		return formatWithPattern(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatTimestamp(long timestamp) {
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds in the
		// default time zone.
		return createDateTimeFormat().format(Long.valueOf(timestamp));
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatWithPattern(Date date, String pattern) {
		// Unlike formatDate, a null date here formats the current time.
		if (date == null) {
			date = new Date();
		}
		final SimpleDateFormat format = createFormat(pattern);
		return format.format(date);
	}

	/**
	 * 获得当前时间 毫秒
	 */
	public static long currentTimeMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}
}
