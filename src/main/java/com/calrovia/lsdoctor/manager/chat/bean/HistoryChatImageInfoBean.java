/*
 * Describes one image variant: an integer type, a width and height, a long size and a URL.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class HistoryChatImageInfoBean implements JsonSerializable {
    /**
     * Labels for the original, large and small variants are held as strings, while the type field
     * below is stored as an int.
     */
    public static final String image_type_origin = "ORIGIN";
    /**
     * 大图
     */
    public static final String image_type_large = "large";

    /**
     * 缩略图
     */
    public static final String image_type_small = "small";


    private int type;
    private int width;
    private int height;

    private long size;//ImageInfoArray
    private String url;//ImageInfoArray

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The accessors are named URL while the field is url; keep both in step when renaming.
     */
    public String getURL() {
        return url;
    }

    public void setURL(String URL) {
        this.url = URL;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long Size) {
        this.size = Size;
    }

}
