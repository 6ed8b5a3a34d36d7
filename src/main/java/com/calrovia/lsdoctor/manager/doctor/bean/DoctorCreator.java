/*
 * Parcelable creator for Doctor. It rebuilds a Doctor through its Parcel constructor and allocates
 * typed arrays.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import android.os.Parcel;

/**
 * 
 *         医生Bean的Creator
 */
final class DoctorCreator implements android.os.Parcelable.Creator<Doctor> {
	@Override
	public Doctor createFromParcel(Parcel source) {
		return new Doctor(source);
	}

	@Override
	public Doctor[] newArray(int size) {
		return new Doctor[size];
	}
}
