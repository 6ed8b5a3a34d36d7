/*
 * Keeps the Wi-Fi name label on the password screen up to date from system broadcasts. Wi-Fi being
 * turned off, or a connectivity change, rewrites the label with the current SSID or a
 * not-connected text.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.NetworkUtils;

class WifiStateReceiver extends BroadcastReceiver {

    final DeviceWifiPwdActivity activity;

    WifiStateReceiver(DeviceWifiPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {// wifi打开与否
            // Defaults to DISABLING when the extra is missing, so only an explicit DISABLED state
            // clears the label.
            int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);
            if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                activity.wifiNameView.setText(R.string.wifi_unconnected);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {//检测是否连接了wifi和wifi连接的名字
            // Uses the activity's connectivityManager, which must be set before this receiver gets
            // connectivity broadcasts.
            NetworkInfo wifi = activity.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // With no Wi-Fi info, the label keeps its current text.
            if (wifi != null) {
                if (NetworkInfo.State.CONNECTED == wifi.getState()) {
                    // 显示连接的wifi名字
                    String wifiName = NetworkUtils.getWifiSsid(activity);
                    // Connected with an empty or null SSID shows the same text as Wi-Fi being off.
                    if (!TextUtils.isEmpty(wifiName)) {
                        activity.wifiNameView.setText(wifiName);
                    } else {
                        activity.wifiNameView.setText(R.string.wifi_unconnected);
                    }
                } else {
                    // Any state other than CONNECTED uses a different string from the one used
                    // when the SSID is empty.
                    activity.wifiNameView.setText(activity.getString(R.string.wifi_is_unconnected));
                }
            }
        }
    }

}
