/*
 * Untyped Parcelable.Creator for ImageViewBean. The two interface methods forward to typed
 * helpers: one builds a bean from a Parcel through its Parcel constructor, the other allocates a
 * bean array of the requested size.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageViewBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBean(parcel);
    }

    public ImageViewBean createBean(Parcel parcel) {
        return new ImageViewBean(parcel);
    }

    public ImageViewBean[] createBeanArray(int size) {
        return new ImageViewBean[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }
}
