/*
 * Rebuilds Sign objects from a Parcel for Android's Parcelable machinery; createFromParcel and
 * newArray each delegate to a public helper that calls the Sign Parcel constructor or allocates an
 * array.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SignCreator implements Parcelable.Creator<Sign> {
    @Override
    public Sign createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public Sign readFromParcel(Parcel source) {
        return new Sign(source);
    }

    @Override
    public Sign[] newArray(int size) {
        return createArray(size);
    }

    public Sign[] createArray(int size) {
        return new Sign[size];
    }
}
