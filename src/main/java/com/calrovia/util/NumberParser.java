/*
 * Parses numbers from text, returning the caller's default instead of throwing on failure.
 */
package com.calrovia.util;

/**
 * 解析字符串的类 处理可能发生的异常 使系统安全
 */
public class NumberParser {
	/**
	 * 内部调用 Integer#valueOf(String)，解析失败时返回defaultValue
	 */
	public static Integer parseInteger(String text, Integer defaultValue) {
		try {
			// Null, empty, non-numeric or out-of-range text such as "2147483648" throws
			// NumberFormatException and yields defaultValue.
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
		}
		return defaultValue;
	}

	public static Long parseLong(String text, Long defaultValue) {
		try {
			return Long.valueOf(text);
		} catch (NumberFormatException e) {
		}
		return defaultValue;
	}
}
