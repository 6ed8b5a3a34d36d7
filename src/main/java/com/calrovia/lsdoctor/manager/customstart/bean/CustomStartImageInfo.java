/*
 * Mutable bean holding a start-image URL, its upload time and an int flag for showing the welcome
 * image; it can be serialized through JsonSerializable and copied with clone.
 */
package com.calrovia.lsdoctor.manager.customstart.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class CustomStartImageInfo implements JsonSerializable, Cloneable {
    private String url = null;
    private long uploadTime = 0;
    private int isShowWelcomeImg = 0;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getIsShowWelcomeImg() {
        return isShowWelcomeImg;
    }

    public void setIsShowWelcomeImg(int isShowWelcomeImg) {
        this.isShowWelcomeImg = isShowWelcomeImg;
    }

    @Override
    protected Object clone() {
        // Object.clone makes a shallow copy of the three fields, so the copy shares the same URL
        // string; if cloning were refused, the method returns null rather than throwing.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

}
