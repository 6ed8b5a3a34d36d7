/*
 * Rebuilds AssociationRequest objects from an Android Parcel and allocates arrays of them for
 * Parcelable.Creator; createFromParcel and newArray simply forward to the two named helper
 * methods.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;

/**
 * 关联请求
 */
final class AssociationRequestCreator implements android.os.Parcelable.Creator {

	public AssociationRequest readAssociationRequest(Parcel source) {
		return new AssociationRequest(source);
	}

	public AssociationRequest[] newAssociationRequestArray(int size) {
		return new AssociationRequest[size];
	}

	@Override
	public AssociationRequest createFromParcel(Parcel source) {
		return readAssociationRequest(source);
	}

	@Override
	public AssociationRequest[] newArray(int size) {
		return newAssociationRequestArray(size);
	}
}
