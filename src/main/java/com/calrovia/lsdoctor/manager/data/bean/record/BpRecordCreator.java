/*
 * Turns a Parcel into a BpRecord through BpRecord's Parcel constructor; newArray returns a
 * BpRecord array of the given size, all null.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class BpRecordCreator implements Parcelable.Creator<BpRecord> {
    @Override
    public BpRecord createFromParcel(Parcel source) {
        return new BpRecord(source);
    }

    @Override
    public BpRecord[] newArray(int size) {
        return new BpRecord[size];
    }
}
