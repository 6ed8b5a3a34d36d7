/*
 * Gives each thread, on first use, its own SimpleDateFormat in the default locale with a date-time
 * pattern, since one instance must not be shared across threads.
 */
package com.calrovia.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Each thread gets its own SimpleDateFormat; DateFormatCache re-patterns it per call.
 */
final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
	@Override
	protected SimpleDateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	}
}
