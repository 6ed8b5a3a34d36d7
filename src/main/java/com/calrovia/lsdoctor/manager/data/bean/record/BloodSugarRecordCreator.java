/*
 * Rebuilds a BloodSugarRecord by passing the Parcel to its Parcel constructor, and supplies
 * null-filled BloodSugarRecord arrays of the requested size.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class BloodSugarRecordCreator implements Parcelable.Creator<BloodSugarRecord> {
    @Override
    public BloodSugarRecord createFromParcel(Parcel source) {
        return new BloodSugarRecord(source);
    }

    @Override
    public BloodSugarRecord[] newArray(int size) {
        return new BloodSugarRecord[size];
    }
}
