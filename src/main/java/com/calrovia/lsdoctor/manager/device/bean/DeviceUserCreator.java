/*
 * Rebuilds DeviceUser objects from a Parcel for Android's Parcelable machinery. The untyped
 * overrides delegate to typed helpers, so callers get DeviceUser instances and DeviceUser[]
 * arrays.
 */
package com.calrovia.lsdoctor.manager.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceUserCreator implements
        Parcelable.Creator {
    DeviceUserCreator() {
    }

    public DeviceUser createDeviceUser(Parcel parcel) {
        return new DeviceUser(parcel);
    }

    public DeviceUser[] newDeviceUserArray(int size) {
        return new DeviceUser[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createDeviceUser(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a DeviceUser[] of the requested length with every slot null.
        return this.newDeviceUserArray(size);
    }
}
