/*
 * Rebuilds AlertSetting objects from an Android Parcel and allocates arrays of them, as
 * Parcelable.Creator requires; the framework-facing methods forward to the two named helpers.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;

/**
 * 预警设置
 */
final class AlertSettingCreator implements android.os.Parcelable.Creator {

	public AlertSetting readAlertSetting(Parcel source) {
		return new AlertSetting(source);
	}

	public AlertSetting[] newAlertSettingArray(int size) {
		return new AlertSetting[size];
	}

	@Override
	public AlertSetting createFromParcel(Parcel source) {
		return readAlertSetting(source);
	}

	@Override
	public AlertSetting[] newArray(int size) {
		return newAlertSettingArray(size);
	}
}
