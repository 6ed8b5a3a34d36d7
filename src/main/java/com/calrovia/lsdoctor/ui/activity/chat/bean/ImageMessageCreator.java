package com.calrovia.lsdoctor.ui.activity.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for ImageMessage. It defers to the ImageMessage(Parcel) constructor, which must read
 * fields in the order they were written.
 */
final class ImageMessageCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public Object[] newArray(int size) {
        return newImageMessageArray(size);
    }

    public ImageMessage fromParcel(Parcel src) {
        return new ImageMessage(src);
    }

    /**
     * The entries start as null, as the Parcelable contract requires.
     */
    public ImageMessage[] newImageMessageArray(int s) {
        return new ImageMessage[s];
    }

}
