/*
 * A parcelable pair of left and top pixel positions marking where an image sits on its original
 * page.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片在原页面中的位置，关闭动画向这里收回
 */
public class ImageViewBean implements Parcelable {

    /**
     * Parcelable needs this static CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator CREATOR = new ImageViewBeanCreator();

    private int left;
    private int top;

    /**
     * Reads left and then top, the same order writeToParcel writes them.
     */
    protected ImageViewBean(Parcel in) {
        left = in.readInt();
        top = in.readInt();
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
    }
}
