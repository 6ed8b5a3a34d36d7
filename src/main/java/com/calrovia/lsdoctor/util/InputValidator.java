/*
 * Both checks trim the text first and then require the whole remaining text to match.
 */
package com.calrovia.lsdoctor.util;

import java.util.regex.Pattern;

/**
 * Checks the device codes a doctor scans or types before they are sent for binding: a serial
 * number is 6-32 letters and digits; a scanned QR code is any text without blanks.
 */
public class InputValidator {

    private static final Pattern SN = Pattern.compile("[A-Za-z0-9]{6,32}");
    private static final Pattern QR_CODE = Pattern.compile("\\S+");

    public static boolean isValidSn(String sn) {
        // Because of trimming, " AB1234 " passes while the caller still holds the untrimmed text.
        return sn != null && SN.matcher(sn.trim()).matches();
    }

    public static boolean isValidQrCode(String code) {
        // After trimming, a blank anywhere inside fails, and all-blank text becomes empty and
        // fails.
        return code != null && QR_CODE.matcher(code.trim()).matches();
    }
}
