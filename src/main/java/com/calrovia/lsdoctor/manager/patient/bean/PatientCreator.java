/*
 * Parcelable creator for Patient: createFromParcel rebuilds one Patient through its Parcel
 * constructor, and newArray returns an empty Patient array of the given size.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PatientCreator implements Parcelable.Creator {

    public Patient readPatient(Parcel in) {
        Patient patient = new Patient(in);
        return patient;
    }

    public Patient[] createPatientArray(int size) {
        return new Patient[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readPatient(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createPatientArray(size);
    }
}
