/*
 * Rebuilds a StepHourRecord by handing the Parcel to its Parcel constructor, and creates
 * StepHourRecord arrays of the requested size whose slots all start null.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class StepHourRecordCreator implements Parcelable.Creator<StepHourRecord> {
    @Override
    public StepHourRecord createFromParcel(Parcel source) {
        return new StepHourRecord(source);
    }

    @Override
    public StepHourRecord[] newArray(int size) {
        return new StepHourRecord[size];
    }
}
