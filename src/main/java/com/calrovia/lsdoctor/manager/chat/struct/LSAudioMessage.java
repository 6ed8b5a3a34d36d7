/*
 * Abstract voice message: it adds a local file path, remote URL, duration and file name to the
 * base message, and leaves fetching the audio file to subclasses through download. Setters return
 * this so they can be chained.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

/**
 * 语音消息
 */
public abstract class LSAudioMessage extends LSMessage {

    private String localPath;//本地路径

    private String remoteUrl;//远端url

    private long length;//时长

    private String filename;

    public long getLength() {
        return length;
    }

    public LSAudioMessage setLength(long length) {
        this.length = length;
        return this;
    }

    public LSAudioMessage setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public LSAudioMessage setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public LSAudioMessage setRemoteUrl(String url) {
        this.remoteUrl = url;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return filename;
    }

    /**
     * Subclasses fetch the audio into getLocalPath() and report through the callback; the shown
     * ones skip the call entirely when their inputs are missing.
     */
    public abstract void download(ImOperationCallback callback);

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
