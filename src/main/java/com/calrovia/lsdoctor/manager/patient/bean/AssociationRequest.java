/*
 * Holds a patient's request to link with the doctor, as read from JSON, and lets it pass between
 * screens in a Parcel. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them. Android uses CREATOR to rebuild an instance from a Parcel. Sorting a
 * list of requests puts the newest first.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 关联请求：患者请求与医生建立关联
 */
public class AssociationRequest implements Parcelable, JsonSerializable, Comparable<AssociationRequest> {

    /**
     * 请求ID
     */
    private String id;

    /**
     * 发起请求的患者ID
     */
    private String patientId;

    /**
     * 患者姓名
     */
    private String name;

    /**
     * 患者头像
     */
    private String headImgurl;

    /**
     * 请求附言
     */
    private String remark;

    /**
     * 请求更新时间（毫秒）
     */
    private long updated;

    public AssociationRequest() {
    }

    /**
     * The read order must match writeToParcel field for field: five strings, then the long. A new
     * field has to be added at the same place in both methods.
     */
    protected AssociationRequest(Parcel in) {
        this.id = in.readString();
        this.patientId = in.readString();
        this.name = in.readString();
        this.headImgurl = in.readString();
        this.remark = in.readString();
        this.updated = in.readLong();
    }

    /**
     * 最新的请求排在前面
     */
    @Override
    public int compareTo(@NonNull AssociationRequest another) {
        // The arguments are swapped, so a larger updated sorts earlier. For example, this at 2000
        // against another at 1000 gives compare(1000, 2000) = -1, so this request comes first.
        // Long.compare avoids the overflow that subtracting two longs and casting to int could
        // cause.
        return Long.compare(another.updated, updated);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.patientId);
        dest.writeString(this.name);
        dest.writeString(this.headImgurl);
        dest.writeString(this.remark);
        dest.writeLong(this.updated);
    }

    public static final Parcelable.Creator<AssociationRequest> CREATOR = new AssociationRequestCreator();
}
