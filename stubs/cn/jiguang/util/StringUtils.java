// Stand-in for the push SDK's string helper (cn.jiguang.util).
package cn.jiguang.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
