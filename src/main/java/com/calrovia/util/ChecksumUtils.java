/*
 * Produces the lower-case hex MD5 of text by delegating to EncryptUtils.md5Hex.
 */
package com.calrovia.util;

/**
 * 上报事件的校验码：时间戳与密钥拼接后的MD5（小写十六进制）。
 */
public class ChecksumUtils {

	public static String createChecksum(String text) {
		return EncryptUtils.md5Hex(text);
	}
}
