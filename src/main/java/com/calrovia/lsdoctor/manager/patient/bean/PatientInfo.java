/*
 * Base for records tied to one patient. Only the patient ID is stored and parcelled, and each call
 * to getPatient looks the patient up again, so the result follows the current local list.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.manager.patient.PatientManager;

/**
 * 关联到某个患者的数据的基类，只保存患者ID，患者本身从患者列表中查找
 */
public class PatientInfo implements Parcelable {

    /**
     * 患者ID
     */
    private String patientId;

    public PatientInfo() {
    }

    /**
     * A subclass that adds fields must read and write them after patientId, so that both sides of
     * the Parcel agree on the order.
     */
    protected PatientInfo(Parcel in) {
        this.patientId = in.readString();
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * 从本地患者列表中查找对应的患者，不在列表中时返回null
     */
    @JSONField(serialize = false)
    public Patient getPatient() {
        // The annotation keeps this out of JSON output, so serialising a record never triggers a
        // lookup or embeds the whole patient.
        return PatientManager.getManager().getPatient(getPatientId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.patientId);
    }

    public static final Parcelable.Creator<PatientInfo> CREATOR = new PatientInfoCreator();
}
