/*
 * Parcelable creator for PatientQrCode: createFromParcel builds one object with the
 * PatientQrCode(Parcel) constructor, and newArray returns an empty PatientQrCode array of the
 * requested size for Parcel array reads.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PatientQrCodeCreator implements Parcelable.Creator {

    public PatientQrCode readPatientQrCode(Parcel in) {
        PatientQrCode patientQrCode = new PatientQrCode(in);
        return patientQrCode;
    }

    public PatientQrCode[] createPatientQrCodeArray(int size) {
        return new PatientQrCode[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readPatientQrCode(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createPatientQrCodeArray(size);
    }
}
