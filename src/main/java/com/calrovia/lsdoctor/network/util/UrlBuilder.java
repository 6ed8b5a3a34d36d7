/*
 * Joins domain and path with no separator added, so domain D and path /a give D/a; buildUrl asks
 * isDevRoute first, and only a true answer swaps in a fixed host plus the path mapped in
 * devPathMap.
 */
package com.calrovia.lsdoctor.network.util;

import java.util.HashMap;

public class UrlBuilder {
    private static final HashMap<String, String> devPathMap = new HashMap<>();

    public static boolean isDevRoute(String url) {
        boolean isDev = "xiaomi".equals("dev");
        return isDev && devPathMap.containsKey(url);
    }
    public static String buildUrl(String domain, String url) {
        StringBuilder ub = new StringBuilder();
        if (isDevRoute(url)) {
            ub.append("http://192.168.31.238:3000").append(devPathMap.get(url));
        } else {
            ub.append(domain).append(url);
        }
        return ub.toString();
    }
}
