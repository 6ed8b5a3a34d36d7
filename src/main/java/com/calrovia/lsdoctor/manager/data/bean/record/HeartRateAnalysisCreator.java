/*
 * Rebuilds a HeartRateAnalysis by handing the Parcel to its Parcel constructor, and creates
 * null-filled HeartRateAnalysis arrays of the requested size for unparcelling.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

final class HeartRateAnalysisCreator implements Parcelable.Creator<HeartRateAnalysis> {
    @Override
    public HeartRateAnalysis createFromParcel(Parcel source) {
        return new HeartRateAnalysis(source);
    }

    @Override
    public HeartRateAnalysis[] newArray(int size) {
        return new HeartRateAnalysis[size];
    }
}
