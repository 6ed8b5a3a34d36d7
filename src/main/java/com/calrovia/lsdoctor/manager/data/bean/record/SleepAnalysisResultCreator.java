/*
 * Rebuilds a SleepAnalysisResult by passing the Parcel to its Parcel constructor, and supplies
 * SleepAnalysisResult arrays of the requested size whose slots all start null.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class SleepAnalysisResultCreator implements Parcelable.Creator<SleepAnalysisResult> {
    @Override
    public SleepAnalysisResult createFromParcel(Parcel source) {
        return new SleepAnalysisResult(source);
    }

    @Override
    public SleepAnalysisResult[] newArray(int size) {
        return new SleepAnalysisResult[size];
    }
}
