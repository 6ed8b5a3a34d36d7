/*
 * Rebuilds Referral objects from a Parcel for Android's Parcelable machinery; createFromParcel and
 * newArray each delegate to a public helper that calls the Referral Parcel constructor or
 * allocates an array.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReferralCreator implements Parcelable.Creator<Referral> {
    @Override
    public Referral createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public Referral readFromParcel(Parcel source) {
        return new Referral(source);
    }

    @Override
    public Referral[] newArray(int size) {
        return createArray(size);
    }

    public Referral[] createArray(int size) {
        return new Referral[size];
    }
}
