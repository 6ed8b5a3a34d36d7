/*
 * Static string helpers for emptiness and blankness tests, ${name} template substitution, phone
 * masking, whitespace stripping and compact UUIDs; isBlank backs both maskPhone and isNotBlank.
 */
package com.calrovia.util;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作相关工具类
 */
public class StringUtils {
	private static Map<String, DecimalFormat> formatCache = new Hashtable<String, DecimalFormat>();

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * 将模版中形如${XXX}的占位符号进行值替换
	 */
	public static String replacePlaceholders(String template,
			Map<String, String> params) {
		String resultString = null;

		// A null template returns null, and with no params the template comes back unchanged,
		// placeholders included.
		if (template == null) {
		} else if (params == null || params.size() == 0) {
			resultString = template;
		} else {
			// Matches ${ then one or more letters, digits or underscores then }; "Hi ${name}" with
			// name mapped to Bob becomes "Hi Bob".
			String regx = "\\$\\{\\w+\\}";
			Pattern pattern = Pattern.compile(regx);
			Matcher matcher = pattern.matcher(template);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				String g = matcher.group();
				String key = g.substring(2, g.length() - 1);
				Object value = params.get(key);
				// A missing key becomes an empty string; a value containing $ or \ is inserted
				// literally by appendReplacement.
				matcher.appendReplacement(sb, value == null ? "" : Matcher.quoteReplacement(value
						.toString()));
			}
			matcher.appendTail(sb);
			resultString = sb.toString();
		}

		return resultString;
	}

	/**
	 * 遍历数组的每一项，看其是否都是val
	 */
	public static boolean allMatch(int[] digits, int val) {
		// An empty array returns true.
		for (int i = 0; i < digits.length; i++) {
			if (digits[i] == val)
				continue;
			return false;
		}
		return true;
	}

	public static String maskPhone(String phone) {
		if (isBlank(phone))
			return "";
		// Keeps the first three characters and everything from index 7, so "13812345678" becomes
		// "138****5678"; non-blank input shorter than seven characters throws
		// StringIndexOutOfBoundsException.
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	public static String generateUuid() {
		// Dropping the hyphens leaves 32 hexadecimal characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 如果字符串为null、空或只含空白字符，则返回true
	 */
	public static boolean isBlank(String str) {
		if (str == null || "".equals(str)) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			char chars = str.charAt(i);
			// Only space, tab, CR and LF count as blank; any other character, other whitespace
			// included, makes the string non-blank.
			if (chars != ' ' && chars != '\t' && chars != '\r' && chars != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断字符串不为null和空
	 */
	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * 清除一个字符串中的空格，回车，换行符，制表符
	 */
	public static String removeWhitespace(String str) {
		if (str != null) {
			// The \s* branch already matches every whitespace run, so all whitespace characters
			// are removed; null gives "".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			String strNoBlank = m.replaceAll("");
			return strNoBlank;
		}
		return "";
	}
}
