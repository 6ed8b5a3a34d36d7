/*
 * Rebuilds FollowupItem objects from a Parcel for Android's Parcelable machinery; createFromParcel
 * and newArray each delegate to a public helper that calls the FollowupItem Parcel constructor or
 * allocates an array of the given size.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowupItemCreator implements Parcelable.Creator<FollowupItem> {
    @Override
    public FollowupItem createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public FollowupItem readFromParcel(Parcel source) {
        return new FollowupItem(source);
    }

    @Override
    public FollowupItem[] newArray(int size) {
        return createArray(size);
    }

    public FollowupItem[] createArray(int size) {
        return new FollowupItem[size];
    }
}
