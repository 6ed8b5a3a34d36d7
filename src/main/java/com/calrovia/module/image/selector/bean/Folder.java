/*
 * Groups the images of one directory for the picker. Folders pass between screens as Parcelables,
 * written and read in the same field order. They are compared by directory path without regard to
 * case.
 */
package com.calrovia.module.image.selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹
 */
public class Folder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new FolderCreator();

    private String name;
    private String path;
    private Image cover;
    private List<Image> images;

    public Folder() {
    }

    /**
     * Must read name, path, cover and images in the order writeToParcel writes them.
     */
    protected Folder(Parcel in) {
        name = in.readString();
        path = in.readString();
        cover = in.readParcelable(Image.class.getClassLoader());
        // A fresh list is always made here, so an unparcelled folder never has null images.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Image getCover() {
        return cover;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Folders are the same directory; the "all images" folder has no path and equals no other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Folder) || path == null) {
            return false;
        }
        // Case is ignored, so "/sdcard/DCIM" and "/SDCARD/dcim" are one folder.
        return path.equalsIgnoreCase(((Folder) o).path);
    }

    @Override
    public int hashCode() {
        // Lower-cased so that folders equal by path also hash alike; a folder with no path hashes
        // to 0.
        return path == null ? 0 : path.toLowerCase().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeParcelable(cover, flags);
        dest.writeList(images);
    }
}
