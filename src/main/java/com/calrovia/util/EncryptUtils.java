/*
 * Hashes a string's UTF-8 bytes with MD5 and spells the 16-byte digest as 32 lower-case hex
 * characters; encrypt and ChecksumUtils both rely on md5Hex.
 */
package com.calrovia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码编码：登录、注册、改密码都发送同一个编码，即明文UTF-8字节的MD5（32位小写十六进制）。
 */
public class EncryptUtils {

	public static String encrypt(String text) {
		return md5Hex(text);
	}

	/** Lower-case hex MD5 of the UTF-8 bytes; null gives null. */
	public static String md5Hex(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// High nibble, then low, each masked to 0..15 so sign extension of negative bytes
				// is dropped; byte 0x0f gives "0f", two digits per byte.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected; it surfaces as an
			// unchecked error.
			throw new IllegalStateException(e);
		}
	}
}
