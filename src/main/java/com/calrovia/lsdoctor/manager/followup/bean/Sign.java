/*
 * Holds a report's vital-sign readings as text: heart rate, weight, blood pressure, BMI and a free
 * other entry. Only heartRate carries a JSONField name, heart_rate, and the rest keep their plain
 * names as keys. Report stores a clone of it when set and parcels it nested, in the field order
 * written here.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Sign implements Parcelable,Cloneable{
    @JSONField(name = "heart_rate")
    String heartRate;

    String weight;
    String bloodpressure;// 血压
    String bmi;
    String other;

    public String getHeartRate() {
        return heartRate;
    }

    public String getWeight() {
        return weight;
    }

    public String getBloodpressure() {
        return bloodpressure;
    }

    public String getBmi() {
        return bmi;
    }

    public String getOther() {
        return other;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBloodpressure(String bloodpressure) {
        this.bloodpressure = bloodpressure;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public Sign clone(){
        Sign sign = null;
        try {
            sign = (Sign) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return sign;
    }

    public Sign(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the five strings in this exact order, so a change here must
        // be made there too.
        dest.writeString(this.heartRate);
        dest.writeString(this.weight);
        dest.writeString(this.bloodpressure);
        dest.writeString(this.bmi);
        dest.writeString(this.other);
    }

    protected Sign(Parcel in) {
        this.heartRate = in.readString();
        this.weight = in.readString();
        this.bloodpressure = in.readString();
        this.bmi = in.readString();
        this.other = in.readString();
    }

    public static final Creator<Sign> CREATOR = new SignCreator();
}
