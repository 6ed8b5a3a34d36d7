/*
 * Holds one user slot on a device: the user id, the slot number and a name. The Parcel constructor
 * reads userId, userNo and name in the same order writeToParcel writes them. DeviceInfoDetail
 * carries a list of these through its own Parcel.
 */
package com.calrovia.lsdoctor.manager.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备上已绑定的用户（血压计的用户位）
 */
public class DeviceUser implements Parcelable {

    public static final Parcelable.Creator CREATOR = new DeviceUserCreator();

    private long userId;
    private int userNo;
    private String name;

    public DeviceUser() {
    }

    protected DeviceUser(Parcel in) {
        userId = in.readLong();
        userNo = in.readInt();
        name = in.readString();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeLong(userId);
        dest.writeInt(userNo);
        dest.writeString(name);
    }
}
