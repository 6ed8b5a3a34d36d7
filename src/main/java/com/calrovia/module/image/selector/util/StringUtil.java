/*
 * Reports whether a string is null or empty; a string of only spaces counts as non-empty.
 */
package com.calrovia.module.image.selector.util;

public class StringUtil {

    /**
     * 判断是否为 NULL 或者 空 字符串
     * @param s 字符串
     * @return 如果是 null 或者 为空（""） 返回true  否则返回 false
     */
    public static boolean isNullOrEmpty(String s){
        return s == null || "".equals(s);
    }

}
