/*
 * Holds an insulin type and its usage as text, mapped by fastjson to the insulin_type and
 * insulin_usage keys. The Parcel form writes type and then usage, which the Parcel constructor
 * reads in the same order.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class Insulin implements Parcelable,JsonSerializable,Cloneable{

    @JSONField(name = "insulin_type")
    String insulinType;//胰岛素类型

    @JSONField(name = "insulin_usage")
    String insulinUsage;// 用法

    public void setInsulinType(String insulinType) {
        this.insulinType = insulinType;
    }

    public void setInsulinUsage(String insulinUsage) {
        this.insulinUsage = insulinUsage;
    }

    public String getInsulinType() {
        return insulinType;
    }

    public String getInsulinUsage() {
        return insulinUsage;
    }

    @Override
    public Insulin clone(){
        Insulin insulin = null;
        try {
            insulin = (Insulin) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return insulin;
    }

    public Insulin(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insulinType);
        dest.writeString(this.insulinUsage);
    }

    protected Insulin(Parcel in) {
        this.insulinType = in.readString();
        this.insulinUsage = in.readString();
    }

    public static final Creator<Insulin> CREATOR = new InsulinCreator();
}
