/*
 * Rebuilds DoctorDeviceInfo objects from a Parcel for Android's Parcelable machinery. The untyped
 * createFromParcel and newArray overrides delegate to typed helpers, so callers get
 * DoctorDeviceInfo instances and DoctorDeviceInfo[] arrays.
 */
package com.calrovia.lsdoctor.manager.device.doctorbean;

import android.os.Parcel;
import android.os.Parcelable;

final class DoctorDeviceInfoCreator implements
        Parcelable.Creator {
    DoctorDeviceInfoCreator() {
    }

    public DoctorDeviceInfo createDoctorDeviceInfo(Parcel parcel) {
        return new DoctorDeviceInfo(parcel);
    }

    public DoctorDeviceInfo[] newDoctorDeviceInfoArray(int size) {
        return new DoctorDeviceInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createDoctorDeviceInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a DoctorDeviceInfo[] of the requested length with every slot null.
        return this.newDoctorDeviceInfoArray(size);
    }
}
