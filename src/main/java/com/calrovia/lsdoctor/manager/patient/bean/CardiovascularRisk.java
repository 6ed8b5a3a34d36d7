/*
 * Holds six yes/no cardiovascular risk factors for a patient and carries them through Android
 * parcels and the app's JSON layer. The Parcel constructor and writeToParcel pass each flag as one
 * byte in the same fixed order, so the two must always change together.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class CardiovascularRisk implements Parcelable, JsonSerializable {

    /**
     * 吸烟
     */
    private boolean isSmoking;

    /**
     * 脂质异常
     */
    private boolean dyslipidemia;

    /**
     * 心血管异常
     */
    private boolean cardiovascularDisease;

    /**
     * 肥胖
     */
    private boolean isFat;

    /**
     * 缺乏运动
     */
    private boolean lackOfPhysical;

    /**
     * C反应蛋白
     */
    private boolean reactiveProteinC;

    public CardiovascularRisk() {
    }

    /**
     * Reads the six bytes in the order writeToParcel writes them; any non-zero byte becomes true,
     * so a written 1 maps back to true and 0 to false.
     */
    protected CardiovascularRisk(Parcel in) {
        this.isSmoking = in.readByte() != 0;
        this.dyslipidemia = in.readByte() != 0;
        this.cardiovascularDisease = in.readByte() != 0;
        this.isFat = in.readByte() != 0;
        this.lackOfPhysical = in.readByte() != 0;
        this.reactiveProteinC = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a 1 or 0 byte; a new field must be appended here and in the Parcel
        // constructor at the same position, or every later flag is read into the wrong field.
        dest.writeByte((byte) (this.isSmoking ? 1 : 0));
        dest.writeByte((byte) (this.dyslipidemia ? 1 : 0));
        dest.writeByte((byte) (this.cardiovascularDisease ? 1 : 0));
        dest.writeByte((byte) (this.isFat ? 1 : 0));
        dest.writeByte((byte) (this.lackOfPhysical ? 1 : 0));
        dest.writeByte((byte) (this.reactiveProteinC ? 1 : 0));
    }

    public boolean isSmoking() {
        return isSmoking;
    }

    public void setSmoking(boolean smoking) {
        isSmoking = smoking;
    }

    public boolean isDyslipidemia() {
        return dyslipidemia;
    }

    public void setDyslipidemia(boolean dyslipidemia) {
        this.dyslipidemia = dyslipidemia;
    }

    public boolean isCardiovascularDisease() {
        return cardiovascularDisease;
    }

    public void setCardiovascularDisease(boolean cardiovascularDisease) {
        this.cardiovascularDisease = cardiovascularDisease;
    }

    public boolean isFat() {
        return isFat;
    }

    public void setFat(boolean fat) {
        isFat = fat;
    }

    public boolean isLackOfPhysical() {
        return lackOfPhysical;
    }

    public void setLackOfPhysical(boolean lackOfPhysical) {
        this.lackOfPhysical = lackOfPhysical;
    }

    public boolean isReactiveProteinC() {
        return reactiveProteinC;
    }

    public void setReactiveProteinC(boolean reactiveProteinC) {
        this.reactiveProteinC = reactiveProteinC;
    }

    /**
     * Parcelable requires this public static field to rebuild instances; Patient reads its risk
     * object through readParcelable, which relies on it.
     */
    public static final Parcelable.Creator<CardiovascularRisk> CREATOR = new CardiovascularRiskCreator();
}
