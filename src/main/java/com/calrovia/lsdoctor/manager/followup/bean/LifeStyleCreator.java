/*
 * Rebuilds LifeStyle objects from a Parcel for Android's Parcelable machinery; createFromParcel
 * and newArray each delegate to a public helper that calls the LifeStyle Parcel constructor or
 * allocates an array.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LifeStyleCreator implements Parcelable.Creator<LifeStyle> {
    @Override
    public LifeStyle createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public LifeStyle readFromParcel(Parcel source) {
        return new LifeStyle(source);
    }

    @Override
    public LifeStyle[] newArray(int size) {
        return createArray(size);
    }

    public LifeStyle[] createArray(int size) {
        return new LifeStyle[size];
    }
}
