/*
 * Converts names to letters for sorting and search. Every character goes through spell, which asks
 * pinyin4j using the one shared FORMAT. The full, initial and sort-letter forms all build on spell
 * and upper-case the result.
 */
package com.calrovia.lsdoctor.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * 姓名的拼音：全拼、首字母简拼，以及通讯录分组用的索引字母（A-Z，其余为"#"）。
 * 汉字取 pinyin4j 给出的第一个读音，其他字符原样保留。
 */
public class PinyinHelper {

    /**
     * Configured once in the static block below, before any call can use it.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, e.g. 吕 gives "lv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static String spell(char c) {
        try {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                // A character with several readings always takes the first one listed, whatever
                // the context.
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
        }
        // Characters that pinyin4j has no reading for, such as letters, digits and punctuation,
        // come back as they are.
        return String.valueOf(c);
    }

    /** Full pinyin in upper case (the case Patient.isMatch compares in), e.g. "张三" gives "ZHANGSAN"; null gives "". */
    public static String getWholeSpell(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (char c : name.trim().toCharArray()) {
                sb.append(spell(c));
            }
        }
        // Locale.US keeps upper-casing independent of the device language.
        return sb.toString().toUpperCase(Locale.US);
    }

    /** The first letter of each character's pinyin in upper case, e.g. "张三" gives "ZS". */
    public static String getSimpleSpell(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (char c : name.trim().toCharArray()) {
                // Kept characters stand for themselves, so "王a" gives "WA".
                sb.append(spell(c).charAt(0));
            }
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    /** The upper-case initial A-Z the name is grouped under, "#" for anything else. */
    public static String getSortLetter(String name) {
        String spell = getWholeSpell(name);
        if (spell.length() > 0) {
            // The spell is already upper case, e.g. "李四" gives "LISI" and "L", while "1床" starts
            // with 1 and gets "#".
            char first = Character.toUpperCase(spell.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }
}
