/*
 * Abstract image message holding two copies of one picture, a thumbnail and the original, each
 * with a local path and a URL, plus pixel size and a level. Subclasses implement download, and the
 * shown ones fetch only the thumbnail into thumbPath. Setters return this for chaining, except
 * setLevel.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

/**
 * 图片消息类
 */
public abstract class LSImageMessage extends LSMessage {

    private String thumbPath;//缩略图本地路径

    private String remoteUrl;//远端URL,原图

    private String fileName;//文件名字

    private String localPath;//原图本地路径

    private String thumbUrl;//缩略图URL

    private long width;

    private long height;

    /**
     * Starts at 1 when no level has been set; nothing in this class reads it besides the getter.
     */
    private int level = 1;//图片等级

    public long getWidth() {
        return width;
    }

    public LSImageMessage setWidth(long width) {
        this.width = width;
        return this;
    }

    public long getHeight() {
        return height;
    }

    public LSImageMessage setHeight(long height) {
        this.height = height;
        return this;
    }

    public LSImageMessage setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
        return this;
    }

    public LSImageMessage setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    public LSImageMessage setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
        return this;
    }

    public LSImageMessage setFilename(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public LSImageMessage setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Fills the thumbnail path from its source and reports through the callback; the original's
     * getLocalPath and getRemoteUrl are not used by the shown subclasses.
     */
    public abstract void download(ImOperationCallback callback);

    public String getThumbUrl() {
        return thumbUrl;
    }
}
