/*
 * Rebuilds PatientStudyPreLoadParams from a parcel and allocates typed arrays for the CREATOR
 * field.
 */
package com.calrovia.lsdoctor.manager.webview.patientstudy;

import android.os.Parcel;
import android.os.Parcelable;

final class PatientStudyPreLoadParamsCreator implements Parcelable.Creator<PatientStudyPreLoadParams> {

    @Override
    public PatientStudyPreLoadParams createFromParcel(Parcel in) {
        // Leaves field reading, and its order, to the Parcel constructor.
        return new PatientStudyPreLoadParams(in);
    }

    @Override
    public PatientStudyPreLoadParams[] newArray(int size) {
        return new PatientStudyPreLoadParams[size];
    }
}
