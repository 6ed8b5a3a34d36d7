package com.calrovia.util;

import java.util.Calendar;

/**
 * Each thread gets its own Calendar, set to the time of that thread's first get().
 */
final class CalendarThreadLocal extends ThreadLocal {
	/**
	 * Creates a calendar with the current time.
	 */
	@Override
	protected Object initialValue() {
		return createCalendar();
	}

	protected Calendar createCalendar() {
		return Calendar.getInstance();
	}

}
