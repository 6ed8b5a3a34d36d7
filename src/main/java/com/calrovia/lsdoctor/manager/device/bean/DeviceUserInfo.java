/*
 * Describes one device bound to a patient, with the patient's slot number on it and flags for the
 * kind of device, and passes it between components as a Parcel. The Parcel constructor reads
 * eleven values in the exact order writeToParcel writes them. These are seven strings,
 * communicationType, userNo, and then two booleans as single bytes.
 */
package com.calrovia.lsdoctor.manager.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 病患已绑定的设备
 */
public class DeviceUserInfo implements Parcelable, JsonSerializable {

    public static final Parcelable.Creator CREATOR = new DeviceUserInfoCreator();

    private String id;
    private String name;
    private String model;
    private String sn;
    private String qrcode;
    private String picture;
    private String productTypeCode;
    private int communicationType;
    /**
     * 用户在设备上的编号（血压计的用户1/用户2），0 为初始值
     */
    private int userNo;
    private boolean bp;
    private boolean scale;

    public DeviceUserInfo() {
    }

    protected DeviceUserInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        model = in.readString();
        sn = in.readString();
        qrcode = in.readString();
        picture = in.readString();
        productTypeCode = in.readString();
        communicationType = in.readInt();
        // userNo is read between communicationType and the two booleans. Moving this line without
        // moving the matching write shifts every value after it.
        userNo = in.readInt();
        bp = in.readByte() != 0;
        scale = in.readByte() != 0;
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

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public boolean isBP() {
        return bp;
    }

    public void setBP(boolean bp) {
        this.bp = bp;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    /**
     * 血压计按用户位绑定，用户编号为 0 的记录是无效数据
     */
    public boolean isNeedFilterUserNoZero() {
        // Returns bp itself, so the answer is true for exactly the devices with bp set, whatever
        // their userNo. A false bp asks for no filtering of userNo 0 records.
        return bp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(sn);
        dest.writeString(qrcode);
        dest.writeString(picture);
        dest.writeString(productTypeCode);
        dest.writeInt(communicationType);
        dest.writeInt(userNo);
        // Booleans travel as one byte, 1 or 0, and are read back with a != 0 test.
        dest.writeByte((byte) (bp ? 1 : 0));
        dest.writeByte((byte) (scale ? 1 : 0));
    }
}
