/*
 * Carries a patient's QR code as received in JSON, namely the image URL and its lifetime, and lets
 * it travel between screens in a Parcel. Android uses CREATOR to rebuild it.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 患者的二维码：id为患者ID，expireSeconds为过期时间（秒）
 */
public class PatientQrCode implements Parcelable, JsonSerializable {

    private String id;

    private String qrcodeUrl;

    private long expireSeconds;

    public PatientQrCode() {
    }

    /**
     * Reads id, then qrcodeUrl, then expireSeconds, which is the order writeToParcel uses. A
     * mismatch would shift every later value, and expireSeconds has to use readLong to pair with
     * writeLong.
     */
    protected PatientQrCode(Parcel in) {
        this.id = in.readString();
        this.qrcodeUrl = in.readString();
        this.expireSeconds = in.readLong();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.qrcodeUrl);
        dest.writeLong(this.expireSeconds);
    }

    public static final Parcelable.Creator<PatientQrCode> CREATOR = new PatientQrCodeCreator();
}
