/*
 * Maps the active connection to a short label. No application context, no connectivity service or
 * no connected network gives none, and wifi gives wifi. A mobile connection is classed by its
 * radio subtype. Any other connected type, such as ethernet, is reported as mobile.
 */
package com.calrovia.businesslogic.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.calrovia.foundation.ApplicationHolder;

/**
 * The current network type as the business requests report it: wifi, 2g, 3g, 4g, mobile or none.
 */
public class NetworkTypeUtils {

	public static String getNetworkType() {
		Context context = ApplicationHolder.getApplication();
		if (context == null) {
			return "none";
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "mobile";
		}
		// Known 2G subtypes give 2g, LTE gives 4g, NR gives 5g and UNKNOWN gives mobile. Every
		// other subtype, for example UMTS or HSPA, falls through to 3g.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "2g";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4g";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5g";
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return "mobile";
			default:
				return "3g";
		}
	}
}
