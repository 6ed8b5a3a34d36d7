/*
 * Turns a Parcel into a SleepRecord through SleepRecord's Parcel constructor; newArray returns a
 * SleepRecord array of the given size with every slot null.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class SleepRecordCreator implements Parcelable.Creator<SleepRecord> {
    @Override
    public SleepRecord createFromParcel(Parcel source) {
        return new SleepRecord(source);
    }

    @Override
    public SleepRecord[] newArray(int size) {
        return new SleepRecord[size];
    }
}
