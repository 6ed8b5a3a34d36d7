package com.calrovia.lsdoctor.ui.activity.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DeviceUiModel Creator
 */
final class DeviceUiModelCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        // This delegates to DeviceUiModel(Parcel), so the read order there must match
        // writeToParcel.
        return fromParcel(source);
    }
    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public Object[] newArray(int size) {
        return newUiModelArray(size);
    }

    public DeviceUiModel fromParcel(Parcel src) {
        return new DeviceUiModel(src);
    }

    /**
     * The returned array holds only null entries.
     */
    public DeviceUiModel[] newUiModelArray(int s) {
        return new DeviceUiModel[s];
    }



}
