/*
 * Rebuilds Report objects from a Parcel for Android's Parcelable machinery; createFromParcel and
 * newArray each delegate to a public helper that calls the Report Parcel constructor or allocates
 * an array.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportCreator implements Parcelable.Creator<Report> {
    @Override
    public Report createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public Report readFromParcel(Parcel source) {
        return new Report(source);
    }

    @Override
    public Report[] newArray(int size) {
        return createArray(size);
    }

    public Report[] createArray(int size) {
        return new Report[size];
    }
}
