/*
 * Single flat content holder for a history chat body element. It has fields for text, description,
 * extension, sound and data, plus an image info list, uuid and image format. It also holds URL,
 * suffix, media id, sizes, seconds, index and file name. No method does more than read or replace
 * one field, so any element carries only the values that were set, and the rest stay null or 0.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

public class HistoryChatContentBean implements JsonSerializable {

    private String text;

    private String desc;
    private String ext;
    private String sound;
    private String data;

    /**
     * Image variants, each a HistoryChatImageInfoBean; the list is null when no images were set.
     */
    private List<HistoryChatImageInfoBean> imageInfoArray;
    private String uuid;
    private int imageFormat;

    private String url;
    private String suffix;
    private String mediaId;
    /**
     * size and fileSize are separate long values, and neither accessor reads the other.
     */
    private long size;
    /**
     * Defaults to 0, which cannot be told apart from an explicit zero.
     */
    private long second;

    private int index;
    private long fileSize;
    private String fileName;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The accessors are named UUID while the field is uuid; a mapper that works through accessors
     * uses the upper-case name, so rename both together.
     */
    public String getUUID() {
        return uuid;
    }

    public void setUUID(String UUID) {
        this.uuid = UUID;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long Size) {
        this.size = Size;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    /**
     * The same naming split applies here: the field is url, the accessors are getURL and setURL.
     */
    public String getURL() {
        return url;
    }

    public void setURL(String URL) {
        this.url = URL;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public List<HistoryChatImageInfoBean> getImageInfoArray() {
        return imageInfoArray;
    }

    public void setImageInfoArray(List<HistoryChatImageInfoBean> imageInfoArray) {
        this.imageInfoArray = imageInfoArray;
    }
}
