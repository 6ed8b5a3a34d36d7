/*
 * Runnable that checks connectivity through the home activity when run, and opens the network
 * settings dialog only if no network is available; otherwise it does nothing.
 */
package com.calrovia.lsdoctor.ui.activity.home;

import android.content.Context;

import com.calrovia.lsdoctor.util.NetworkUtils;
import com.calrovia.lsdoctor.util.NetworkUtils2;

/**
 * 检测网络状态类
 */
class HomeNetworkCheckTask implements Runnable {
	final HomeActivity activity;

	HomeNetworkCheckTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!NetworkUtils.isNetworkAvailable((Context) activity)) {
			NetworkUtils2.showNetworkSettingDialog(activity);
		}
	}
}
