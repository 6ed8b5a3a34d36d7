/*
 * Unparcels EditValue objects for its CREATOR field: createFromParcel calls the Parcel
 * constructor, and newArray returns an array of the given size with every slot null.
 */
package com.calrovia.lsdoctor.manager.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class EditValueCreator implements Parcelable.Creator<EditValue> {
    public EditValue createEditValue(Parcel source) {
        return new EditValue(source);
    }

    public EditValue[] newEditValueArray(int size) {
        return new EditValue[size];
    }

    @Override
    public EditValue createFromParcel(Parcel source) {
        return createEditValue(source);
    }

    @Override
    public EditValue[] newArray(int size) {
        return newEditValueArray(size);
    }
}
