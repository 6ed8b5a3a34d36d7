/*
 * Rebuilds Medicine objects from a Parcel for Android's Parcelable machinery; createFromParcel and
 * newArray each delegate to a public helper that calls the Medicine Parcel constructor or
 * allocates an array.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MedicineCreator implements Parcelable.Creator<Medicine> {
    @Override
    public Medicine createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public Medicine readFromParcel(Parcel source) {
        return new Medicine(source);
    }

    @Override
    public Medicine[] newArray(int size) {
        return createArray(size);
    }

    public Medicine[] createArray(int size) {
        return new Medicine[size];
    }
}
