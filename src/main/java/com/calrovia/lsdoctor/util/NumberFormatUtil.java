/*
 * Rounds by decimal digits rather than by binary fractions.
 */
package com.calrovia.lsdoctor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值显示：四舍五入到固定的小数位数，如 format(60.25, 1) 得 "60.3"，format(72, 0) 得 "72"。
 */
public class NumberFormatUtil {

    public static String format(double value, int scale) {
        // Going through String.valueOf matters: 2.675 to two places gives "2.68" here, while new
        // BigDecimal(2.675) would round down to 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
