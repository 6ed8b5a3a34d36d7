/*
 * Maps any text to a fixed-length hex MD5 string, so equal inputs always give the same key.
 */
package com.calrovia.lsdoctor.util;

import com.calrovia.util.EncryptUtils;

/**
 * Stable short names for cache keys and downloaded files: the MD5 of the text in hex.
 */
public class DigestUtil {

    public static String digest(String text) {
        return EncryptUtils.md5Hex(text);
    }
}
