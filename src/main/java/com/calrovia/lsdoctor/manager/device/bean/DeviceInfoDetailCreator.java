/*
 * Rebuilds DeviceInfoDetail objects from a Parcel for Android's Parcelable machinery. The untyped
 * createFromParcel and newArray overrides delegate to typed helpers, so callers receive real
 * DeviceInfoDetail instances and DeviceInfoDetail[] arrays.
 */
package com.calrovia.lsdoctor.manager.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceInfoDetailCreator implements
        Parcelable.Creator {
    DeviceInfoDetailCreator() {
    }

    public DeviceInfoDetail createDeviceInfoDetail(Parcel parcel) {
        return new DeviceInfoDetail(parcel);
    }

    public DeviceInfoDetail[] newDeviceInfoDetailArray(int size) {
        return new DeviceInfoDetail[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createDeviceInfoDetail(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a DeviceInfoDetail[] of the requested length with every slot null, for the
        // framework to fill.
        return this.newDeviceInfoDetailArray(size);
    }
}
