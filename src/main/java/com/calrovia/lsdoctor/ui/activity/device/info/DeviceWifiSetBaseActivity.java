/*
 * Base for the Wi-Fi setup screens. Before opening the password screen for deviceId, it checks
 * that the phone is on Wi-Fi, and if it is not, it offers the system Wi-Fi settings. Subclasses
 * set deviceId and use isChecked for their own confirm state.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

public abstract class DeviceWifiSetBaseActivity extends BaseActivity {

    protected boolean isChecked = false;
    protected String deviceId;

    /**
     * Returns false when there is no connectivity service or no Wi-Fi network info. It shows a
     * dialog only in the explicitly disconnected case.
     */
    protected boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null) {
            // Only the DISCONNECTED state counts as not connected; any other state, such as
            // CONNECTING, returns true.
            if (NetworkInfo.State.DISCONNECTED == wifi.getState()) {
                // 手机没有连接wifi
                showDialog(getString(R.string.device_wifi_not_connect), getString(R.string.to_config_wifi),
                        new WifiSettingsClickListener(this));
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected void startWifiConfig() {
        if (isWifiConnected()) {
            // deviceId is passed on exactly as the subclass set it, even if it is null.
            DeviceWifiPwdActivity.start(this, deviceId);
        }
    }

}
