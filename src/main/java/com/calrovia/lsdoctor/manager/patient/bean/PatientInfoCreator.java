/*
 * Parcelable creator for PatientInfo: createFromParcel builds one object with the
 * PatientInfo(Parcel) constructor, and newArray hands back an empty PatientInfo array of the
 * requested length.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PatientInfoCreator implements Parcelable.Creator {

    public PatientInfo readPatientInfo(Parcel in) {
        PatientInfo patientInfo = new PatientInfo(in);
        return patientInfo;
    }

    public PatientInfo[] createPatientInfoArray(int size) {
        return new PatientInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readPatientInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createPatientInfoArray(size);
    }
}
