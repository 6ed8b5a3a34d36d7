/*
 * Sorts heart-rate samples into four bands and decodes sample strings into ints. Each band bound
 * is (220 - max) times a fraction, cut down to an int. The bands run from 0.5 to 0.6, from 0.6 to
 * 0.7, from 0.7 to 0.85, and from 0.85 upward. calcHeartRateZoneCounts builds these ranges once,
 * tests each positive sample against them in order, and scales the four tallies by five.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.data.bean.record.LevelCounter;

public class HeartRateZoneUtils {

    /**
     * 判断是否在热身区域
     *
     * @param heartRate 心率
     * @param upper     上限（不含）
     * @param lower     下限（含）
     */
    public static boolean isInPeakZone(int heartRate, int upper, int lower) {
        return heartRate >= lower && heartRate < upper;
    }

    /**
     * 判断是否在燃脂区域
     *
     * @param heartRate 心率
     * @param upper     上限（不含）
     * @param lower     下限（含）
     */
    public static boolean isInFatBurnZone(int heartRate, int upper, int lower) {
        return heartRate >= lower && heartRate < upper;
    }

    /**
     * 判断是否在有氧区域
     *
     * @param heartRate 心率
     * @param upper     上限（不含）
     * @param lower     下限（含）
     */
    public static boolean isInAerobicZone(int heartRate, int upper, int lower) {
        return heartRate >= lower && heartRate < upper;
    }

    /**
     * 判断是否大于有氧区域
     *
     * @param heartRate 心率
     * @param lower     下限（含）
     */
    public static boolean isAboveThreshold(int heartRate, int lower) {
        return heartRate >= lower;
    }

    /**
     * 获取热身区域范围
     */
    public static int[] getWarmUpRange(int max) {
        // Index 0 holds the inclusive lower bound and index 1 the exclusive upper bound, the order
        // calcHeartRateZoneCounts relies on; each float product is truncated toward zero.
        int[] upperLower = new int[2];
        upperLower[0] = (int) ((220 - max) * 0.5f);
        upperLower[1] = (int) ((220 - max) * 0.6f);
        return upperLower;
    }

    /**
     * 获取燃脂区域范围
     */
    public static int[] getFatBurnRange(int max) {
        int[] upperLower = new int[2];
        upperLower[0] = (int) ((220 - max) * 0.6f);
        upperLower[1] = (int) ((220 - max) * 0.7f);
        return upperLower;
    }

    /**
     * 获取有氧区域范围
     */
    public static int[] getAerobicRange(int max) {
        int[] upperLower = new int[2];
        upperLower[0] = (int) ((220 - max) * 0.7f);
        upperLower[1] = (int) ((220 - max) * 0.85f);
        return upperLower;
    }

    /**
     * 获取无氧区域范围
     */
    public static int getPeakThreshold(int max) {
        // Equals the upper bound of getAerobicRange for the same max, so the top band begins
        // exactly where the third one ends.
        return (int) ((220 - max) * 0.85f);
    }


    /**
     * 计算心肺时间
     */
    public static LevelCounter calcHeartRateZoneCounts(int[] heartRateArr, int max) {
        LevelCounter counter = new LevelCounter();
        // Take max 20: the base is 200, giving bands [100,120), [120,140), [140,170) and a
        // threshold of 170. A sample of 130 adds to second, 175 adds to fourth, and 90 adds to
        // nothing.
        int[] peakRange = getWarmUpRange(max);
        int[] fatBurnRange = getFatBurnRange(max);
        int[] aerobicRange = getAerobicRange(max);
        int peakVal = getPeakThreshold(max);
        for (int i = 0; i < heartRateArr.length; i++) {
            int heartRate = heartRateArr[i];
            // Zero and negative samples are skipped, and so are positive samples below the first
            // band's lower bound.
            if (heartRate > 0) {
                // Each range is half-open and the next one starts at its upper bound, so a sample
                // equal to a shared bound, such as 120 above, lands in the higher band.
                if (isInPeakZone(heartRate, peakRange[1], peakRange[0])) {
                    counter.first++;
                } else if (isInFatBurnZone(heartRate, fatBurnRange[1], fatBurnRange[0])) {
                    counter.second++;
                } else if (isInAerobicZone(heartRate, aerobicRange[1], aerobicRange[0])) {
                    counter.third++;
                } else if (isAboveThreshold(heartRate, peakVal)) {
                    counter.fourth++;
                }
            }
        }
        // Scaling is applied after counting, so each field holds five units per matching sample.
        counter.first = counter.first * 5;
        counter.second = counter.second * 5;
        counter.third = counter.third * 5;
        counter.fourth = counter.fourth * 5;
        return counter;
    }

    /**
     * 解析心率字符串
     */
    public static int[] parseHexString(String heartRateStr) {
        // Null or empty input gives an empty array rather than an exception.
        if (TextUtils.isEmpty(heartRateStr)) {
            return new int[0];
        }
        // Each sample is two hex digits, so "3C48" yields {60, 72}. An odd-length string drops its
        // last character. A pair that is not hex makes Integer.parseInt throw
        // NumberFormatException.
        int[] heartRates = new int[heartRateStr.length() / 2];
        for (int i = 0, idx = 0; i < heartRateStr.length() - 1; i += 2, idx++) {
            heartRates[idx] = Integer.parseInt(heartRateStr.substring(i, i + 2), 16);
        }
        return heartRates;
    }

    /**
     * 获取最后一个非0数字
     */
    public static int lastNonZeroValue(int[] heartRates) {
        // Walks from the end toward the start and returns the first nonzero value it meets, with 0
        // as the fallback.
        for (int i = heartRates.length - 1; i > 0; i--) {
            if (heartRates[i] != 0) {
                return heartRates[i];
            }
        }
        return 0;
    }

    /**
     * 获取最后一个非0数字下标
     */
    public static int lastNonZeroIndex(int[] heartRates) {
        // Same backward walk, but it returns the position; 0 is also the fallback, so a result of
        // 0 does not show which entry was nonzero.
        for (int i = heartRates.length - 1; i > 0; i--) {
            if (heartRates[i] != 0) {
                return i;
            }
        }
        return 0;
    }
}
