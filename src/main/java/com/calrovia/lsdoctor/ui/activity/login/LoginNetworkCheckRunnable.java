/*
 * Deferred connectivity check for the first login screen. It shows the network settings dialog
 * only when the activity is not finishing and no network is available.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.content.Context;

import com.calrovia.lsdoctor.util.NetworkUtils;
import com.calrovia.lsdoctor.util.NetworkUtils2;

/**
 * 网络检测任务类
 */
class LoginNetworkCheckRunnable implements Runnable {
    final LoginActivity1 activity;

    LoginNetworkCheckRunnable(LoginActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !NetworkUtils.isNetworkAvailable((Context) activity)) {
            NetworkUtils2.showNetworkSettingDialog(activity);
        }
    }
}
