/*
 * Describes one device registered under a doctor, with an optional memo name, picture links and a
 * type flag, and passes it between components as a Parcel. The Parcel constructor reads eleven
 * values in the exact order writeToParcel writes them. These are nine strings, communicationType,
 * and then sphy as a single byte. isWifiDevice compares communicationType with COMMUNICATION_WIFI.
 */
package com.calrovia.lsdoctor.manager.device.doctorbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 医生（诊所）名下的设备
 */
public class DoctorDeviceInfo implements Parcelable, JsonSerializable {

    public static final Parcelable.Creator CREATOR = new DoctorDeviceInfoCreator();

    /**
     * 通信方式：WiFi
     */
    public static final int COMMUNICATION_WIFI = 2;

    private String id;
    private String name;
    /**
     * 备注名
     */
    private String memo;
    private String model;
    private String sn;
    private String qrcode;
    private String picture;
    private String imgUrl;
    private String productTypeCode;
    private int communicationType;
    /**
     * 是否血压计
     */
    private boolean sphy;

    public DoctorDeviceInfo() {
    }

    protected DoctorDeviceInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        // memo sits between name and model in both the write and the read. A field added on one
        // side only shifts every value read after it.
        memo = in.readString();
        model = in.readString();
        sn = in.readString();
        qrcode = in.readString();
        picture = in.readString();
        imgUrl = in.readString();
        productTypeCode = in.readString();
        communicationType = in.readInt();
        sphy = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public boolean isSphy() {
        return sphy;
    }

    public void setSphy(boolean sphy) {
        this.sphy = sphy;
    }

    public boolean isWifiDevice() {
        // For example, type 2 gives true, while 0, the value when nothing was set, gives false.
        return communicationType == COMMUNICATION_WIFI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(memo);
        dest.writeString(model);
        dest.writeString(sn);
        dest.writeString(qrcode);
        dest.writeString(picture);
        dest.writeString(imgUrl);
        dest.writeString(productTypeCode);
        dest.writeInt(communicationType);
        // sphy travels as one byte, 1 or 0, and is read back with a != 0 test.
        dest.writeByte((byte) (sphy ? 1 : 0));
    }
}
