/*
 * Parcelable copy of one chat picture for the image viewer, built from an LSImageMessage and
 * rebuilt from a Parcel on the receiving side. When the message has no remote URL, remoteUrl falls
 * back to the local path, so the viewer can always load from that one field.
 */
package com.calrovia.lsdoctor.ui.activity.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.manager.chat.struct.LSImageMessage;

/**
 * One picture of a chat, as handed to the image viewer. A picture not uploaded yet is shown from
 * its local file.
 */
public class ImageMessage implements Parcelable {

    /**
     * Raw, untyped Creator. The Parcel constructor is package-private, so ImageMessageCreator in
     * this package can reach it.
     */
    public static final Parcelable.Creator CREATOR = new ImageMessageCreator();

    private String msgId;
    private String remoteUrl;
    private String localPath;
    private long width;
    private long height;

    public ImageMessage(LSImageMessage message) {
        msgId = message.getMsgId();
        localPath = message.getLocalPath();
        // Example: a picture still uploading has remote URL null and local path P, so remoteUrl
        // becomes P as well; once it is uploaded, the server URL wins.
        remoteUrl = message.getRemoteUrl() != null ? message.getRemoteUrl() : localPath;
        width = message.getWidth();
        height = message.getHeight();
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them (msgId, remoteUrl,
     * localPath, width, height); reordering either side shifts every value after it.
     */
    ImageMessage(Parcel in) {
        msgId = in.readString();
        remoteUrl = in.readString();
        localPath = in.readString();
        width = in.readLong();
        height = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(remoteUrl);
        dest.writeString(localPath);
        dest.writeLong(width);
        dest.writeLong(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
