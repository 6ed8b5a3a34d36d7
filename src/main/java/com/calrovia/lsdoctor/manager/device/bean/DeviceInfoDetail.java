/*
 * Carries the details of one device returned by the binding check, including the users bound to
 * it, and passes them between components as a Parcel. The Parcel constructor reads ten values in
 * the exact order writeToParcel writes them. These are six strings, the communication type, two
 * booleans as single bytes, and then the user list.
 */
package com.calrovia.lsdoctor.manager.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备绑定信息（check_bindinfo）返回的设备详情
 */
public class DeviceInfoDetail implements Parcelable {

    public static final Parcelable.Creator CREATOR = new DeviceInfoDetailCreator();

    /**
     * 通信方式：WiFi
     */
    public static final int COMMUNICATION_WIFI = 2;

    private String id;
    private String name;
    private String model;
    private String sn;
    private String qrcode;
    private String picture;
    private int communicationType;
    private boolean bp;
    private boolean bindOther;
    /**
     * Starts empty, so getUsers returns a list rather than null unless setUsers is given null.
     */
    private List<DeviceUser> users = new ArrayList<DeviceUser>();

    public DeviceInfoDetail() {
    }

    protected DeviceInfoDetail(Parcel in) {
        id = in.readString();
        name = in.readString();
        model = in.readString();
        sn = in.readString();
        qrcode = in.readString();
        picture = in.readString();
        communicationType = in.readInt();
        bp = in.readByte() != 0;
        bindOther = in.readByte() != 0;
        // readList appends to the list it is given, so a fresh list is created first.
        users = new ArrayList<DeviceUser>();
        // DeviceUser's class loader lets readList rebuild each element as a DeviceUser.
        in.readList(users, DeviceUser.class.getClassLoader());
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

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public boolean isBP() {
        return bp;
    }

    public void setBP(boolean bp) {
        this.bp = bp;
    }

    public boolean isBindOther() {
        return bindOther;
    }

    public void setBindOther(boolean bindOther) {
        this.bindOther = bindOther;
    }

    public List<DeviceUser> getUsers() {
        return users;
    }

    public void setUsers(List<DeviceUser> users) {
        this.users = users;
    }

    public boolean isWifiDevice() {
        // For example, type 2 returns true. Any other value, including 0 when the field was never
        // set, returns false.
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
        dest.writeString(model);
        dest.writeString(sn);
        dest.writeString(qrcode);
        dest.writeString(picture);
        dest.writeInt(communicationType);
        // Booleans travel as one byte, 1 or 0, matching the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (bp ? 1 : 0));
        dest.writeByte((byte) (bindOther ? 1 : 0));
        // The list goes last, so a value added after it must also be read after readList.
        dest.writeList(users);
    }
}
