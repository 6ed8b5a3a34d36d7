/*
 * Turns a Parcel into a TemperatureRecord through TemperatureRecord's Parcel constructor; newArray
 * returns a TemperatureRecord array of the given size with every slot null.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class TemperatureRecordCreator implements Parcelable.Creator<TemperatureRecord> {
    @Override
    public TemperatureRecord createFromParcel(Parcel source) {
        return new TemperatureRecord(source);
    }

    @Override
    public TemperatureRecord[] newArray(int size) {
        return new TemperatureRecord[size];
    }
}
