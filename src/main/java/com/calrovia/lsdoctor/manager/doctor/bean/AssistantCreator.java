/*
 * Parcelable creator for Assistant. It rebuilds an Assistant through its Parcel constructor and
 * allocates typed arrays.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import android.os.Parcel;

/**
 * 
 *         助手Bean的Creator
 */
final class AssistantCreator implements android.os.Parcelable.Creator<Assistant> {
	@Override
	public Assistant createFromParcel(Parcel source) {
		return new Assistant(source);
	}

	@Override
	public Assistant[] newArray(int size) {
		return new Assistant[size];
	}
}
