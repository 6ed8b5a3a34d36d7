/*
 * Rebuilds Insulin objects from a Parcel for Android's Parcelable machinery; createFromParcel and
 * newArray each delegate to a public helper that calls the Insulin Parcel constructor or allocates
 * an array of the given size.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class InsulinCreator implements Parcelable.Creator<Insulin> {
    @Override
    public Insulin createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public Insulin readFromParcel(Parcel source) {
        return new Insulin(source);
    }

    @Override
    public Insulin[] newArray(int size) {
        return createArray(size);
    }

    public Insulin[] createArray(int size) {
        return new Insulin[size];
    }
}
