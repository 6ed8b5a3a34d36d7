/*
 * Rebuilds DeviceUserInfo objects from a Parcel for Android's Parcelable machinery. The untyped
 * overrides delegate to typed helpers, so callers receive DeviceUserInfo instances and
 * DeviceUserInfo[] arrays.
 */
package com.calrovia.lsdoctor.manager.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceUserInfoCreator implements
        Parcelable.Creator {
    DeviceUserInfoCreator() {
    }

    public DeviceUserInfo createDeviceUserInfo(Parcel parcel) {
        return new DeviceUserInfo(parcel);
    }

    public DeviceUserInfo[] newDeviceUserInfoArray(int size) {
        return new DeviceUserInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createDeviceUserInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a DeviceUserInfo[] of the requested length with every slot null.
        return this.newDeviceUserInfoArray(size);
    }
}
