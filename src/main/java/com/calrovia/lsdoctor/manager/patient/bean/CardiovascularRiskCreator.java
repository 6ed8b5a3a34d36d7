/*
 * Parcelable creator for CardiovascularRisk: createFromParcel rebuilds one object through the
 * CardiovascularRisk(Parcel) constructor, and newArray returns an empty array of the requested
 * size, so a Parcel can restore single values and arrays.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CardiovascularRiskCreator implements Parcelable.Creator {

    public CardiovascularRisk readCardiovascularRisk(Parcel in) {
        CardiovascularRisk cardiovascularRisk = new CardiovascularRisk(in);
        return cardiovascularRisk;
    }

    public CardiovascularRisk[] createCardiovascularRiskArray(int size) {
        return new CardiovascularRisk[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readCardiovascularRisk(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createCardiovascularRiskArray(size);
    }
}
