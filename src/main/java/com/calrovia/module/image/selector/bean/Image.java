/*
 * Describes one picked image file and the choices made about it. It passes between screens as a
 * Parcelable and is compared by file path alone, so name, date, size and the raw and has flags
 * play no part in equality.
 */
package com.calrovia.module.image.selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片
 */
public class Image implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ImageCreator();

    private String path;
    private String name;
    private long dateTime;
    private long size;
    /**
     * 是否发送原图
     */
    private boolean raw;
    /**
     * 图片文件是否可用；解码失败后为 false
     */
    private boolean has = true;

    /**
     * raw starts false and has starts true.
     */
    public Image(String path, String name, long dateTime, long size) {
        this.path = path;
        this.name = name;
        this.dateTime = dateTime;
        this.size = size;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        dateTime = in.readLong();
        size = in.readLong();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        raw = in.readByte() != 0;
        has = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isRaw() {
        return raw;
    }

    public void setRaw(boolean raw) {
        this.raw = raw;
    }

    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }

    /**
     * The same file is the same image, so a selection restored from another list still matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        String other = ((Image) o).path;
        // Case is ignored, e.g. "/DCIM/a.JPG" equals "/dcim/a.jpg", and two images without a path
        // are equal.
        return path == null ? other == null : path.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        // Lower-cased to agree with the case-blind equals.
        return path == null ? 0 : path.toLowerCase().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(dateTime);
        dest.writeLong(size);
        dest.writeByte((byte) (raw ? 1 : 0));
        dest.writeByte((byte) (has ? 1 : 0));
    }
}
