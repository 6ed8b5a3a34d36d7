/*
 * Hands out the calling thread's own SimpleDateFormat after switching it to the requested pattern.
 */
package com.calrovia.util;

import java.text.SimpleDateFormat;

/**
 * DateFormat缓存器
 */
public class DateFormatCache {
	/** 每个线程各自持有的日期格式 */
	private static ThreadLocal<SimpleDateFormat> formatter = new DateFormatThreadLocal();

	public static SimpleDateFormat formatWithPattern(String pattern) {
		// Every call reconfigures that same per-thread instance, so an earlier result changes with
		// the next call.
		formatter.get().applyPattern(pattern);
		return formatter.get();
	}
}
