/*
 * Reads the connection state from ConnectivityManager and WifiManager. Both status methods share
 * activeNetwork and count a network only when it is connected. The WiFi name is given only when
 * that connected network is WiFi.
 */
package com.calrovia.lsdoctor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态：是否联网、当前网络类型、所连WiFi的名称。
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which every caller treats as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager.TYPE_* of the connected network, -1 when offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** The connected WiFi's SSID without its quotes, or null when not on WiFi. */
    public static String getWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // The active network must be WiFi, so WiFi info read while the active connection is mobile
        // data gives null.
        if (info == null || info.getSSID() == null || getNetworkType(context) != ConnectivityManager.TYPE_WIFI) {
            return null;
        }
        String ssid = info.getSSID();
        // Strips only a matching pair of quotes, e.g. "\"Ward5\"" gives Ward5. The length > 1 test
        // stops a single quote character from being taken as both ends.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
