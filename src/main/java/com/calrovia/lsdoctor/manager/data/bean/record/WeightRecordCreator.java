/*
 * Rebuilds a WeightRecord through its protected Parcel constructor, and supplies null-filled
 * WeightRecord arrays of the requested size when unparcelling.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class WeightRecordCreator implements Parcelable.Creator<WeightRecord> {
    @Override
    public WeightRecord createFromParcel(Parcel source) {
        return new WeightRecord(source);
    }

    @Override
    public WeightRecord[] newArray(int size) {
        return new WeightRecord[size];
    }
}
