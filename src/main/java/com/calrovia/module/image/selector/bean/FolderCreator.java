/*
 * Rebuilds Folder objects from a Parcel for Android's Parcelable machinery: the framework calls
 * createFromParcel and newArray, and each hands off to a public helper that wraps the
 * Folder(Parcel) constructor or a plain array allocation.
 */
package com.calrovia.module.image.selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

 final class FolderCreator implements Parcelable.Creator {

        /**
         * {@inheritDoc}
         */
        @Override
        public Folder createFromParcel(Parcel source) {
            // Both entry points delegate, so the interface method and the public helper always
            // read the parcel the same way.
            return createFolder(source);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Folder[] newArray(int size) {
            return newFolderArray(size);
        }

        /**
         * Calls on {@link Folder#Folder(Parcel)}
         *
         * @param source The parcel to read from
         * @return The new Folder instance
         */
        public Folder createFolder(Parcel source) {
            return new Folder(source);
        }

        /**
         * Creates a new array of Folder instances.
         *
         * @param size Size of the array
         * @return Array of Folders with the given size
         */
        public Folder[] newFolderArray(int size) {
            // The array comes back with every slot null.
            return new Folder[size];
        }
    }
