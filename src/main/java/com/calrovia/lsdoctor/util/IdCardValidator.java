/*
 * Validates text with whole-string regular expressions. The identity number also goes through a
 * weighted checksum once its shape is confirmed.
 */
package com.calrovia.lsdoctor.util;

import java.util.regex.Pattern;

/**
 * Checks what a doctor types: mobile numbers (11 digits, 1 followed by 3-9), passwords (6-16
 * letters and digits, with at least one of each) and resident identity card numbers (18 characters
 * whose last one is the ISO 7064 MOD 11-2 check of the first 17).
 */
public class IdCardValidator {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PASSWORD = Pattern.compile("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}");
    /**
     * The pattern is six digits not starting with 0, then a birth date with year 1800-2099, month
     * 01-12 and day 01-31, then three digits, then a digit or X/x.
     */
    private static final Pattern ID_CARD = Pattern.compile("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isValidMobile(String text) {
        return isMobile(text);
    }

    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isValid(String idNumber) {
        // The pattern check comes first because it guarantees the first 17 characters are digits,
        // which the arithmetic below needs.
        if (idNumber == null || !ID_CARD.matcher(idNumber).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder indexes the check table, e.g. a sum of 123 gives 123 % 11 = 2, which needs
        // 'X'. Upper-casing lets a lower-case x pass.
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECKS[sum % 11];
    }
}
