/*
 * Rebuilds Image objects from a Parcel for Android's Parcelable machinery: the framework calls
 * createFromParcel and newArray, and each hands off to a public helper that wraps the
 * Image(Parcel) constructor or a plain array allocation.
 */
package com.calrovia.module.image.selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final class ImageCreator implements Parcelable.Creator {

        /**
         * {@inheritDoc}
         */
        @Override
        public Image createFromParcel(Parcel source) {
            // Both entry points delegate, so the interface method and the public helper always
            // read the parcel the same way.
            return createImage(source);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Image[] newArray(int size) {
            return newImageArray(size);
        }

        /**
         * Calls on {@link Image#Image(Parcel)}
         *
         * @param source The parcel to read from
         * @return The new Image instance
         */
        public Image createImage(Parcel source) {
            return new Image(source);
        }

        /**
         * Creates a new array of Image instances.
         *
         * @param size Size of the array
         * @return Array of Images with the given size
         */
        public Image[] newImageArray(int size) {
            // The array comes back with every slot null.
            return new Image[size];
        }
    }
