/*
 * Describes one drug entry of a report's medication list: a name, a daily frequency and a dose,
 * all kept as text. makeString formats them for display. The Parcel form stores name, usage and
 * dosage in that order, which the Parcel constructor repeats.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 用药情况中的一项：drug_name 药品名, usage 用法 次/日, dosage 剂量
 */

public class Medicine implements Parcelable,JsonSerializable{
    String dosage;

    @JSONField(name = "drug_name")
    String drugName;//药品名

    String usage;//频次

    public String getDosage() {
        return dosage;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getUsage() {
        return usage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Joins the three fields into one line; with drugName "A", usage "3" and dosage "10" the
     * result is "A 每日3次 每次10mg", and a null field shows as the text null.
     */
    public String makeString(){
        return drugName + " 每日" + usage + "次 每次" + dosage + "mg";
    }

    public Medicine(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drugName);
        dest.writeString(this.usage);
        dest.writeString(this.dosage);
    }

    protected Medicine(Parcel in) {
        this.drugName = in.readString();
        this.usage = in.readString();
        this.dosage = in.readString();
    }

    public static final Creator<Medicine> CREATOR = new MedicineCreator();
}
