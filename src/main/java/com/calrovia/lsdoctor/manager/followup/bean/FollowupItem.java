/*
 * Holds one follow-up record on top of the inherited patient data and keeps its report in two
 * forms, a JSON string and a lazily parsed Report. getFollowupReports parses reportString into the
 * cached followupReports on first use, setFollowupReports serialises a Report into reportString
 * only, and clearReport drops the cache so the next get parses again. The Parcel form writes the
 * superclass state first and then each own field, and the Parcel constructor reads them back in
 * that same order.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.patient.bean.PatientInfo;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.network.util.JsonUtils;

/**
 * 随访记录详情
 */
public class FollowupItem extends PatientInfo implements Parcelable,JsonSerializable {
    private String id;
    //更新时间
    private long updated;
    //创建时间
    private long created;
    // 是否删除
    private boolean deleted;
    // 绑定用户
    private String patientId;
    //助理id
    private String assistantId;

    // 随访日期
    private long followupDate;
    // 随访方案编号
    private String contentCode;
    // 随访方案名称
    private String contentName;
    // 随访报告
    private String reportString;

    /**
     * Parsed form of reportString; it stays null until getFollowupReports fills it, and
     * clearReport sets it back to null.
     */
    private Report followupReports;

    /**
     * While the cache is non-null it is returned as is, so new text in reportString is only seen
     * after clearReport. An empty string, or a parse that yields null, leaves an empty Report in
     * the cache, so the result is never null, though that empty object is not written back into
     * reportString.
     */
    public Report getFollowupReports() {
        if (followupReports == null && !TextUtils.isEmpty(reportString)) {
            followupReports = JsonUtils.parseBean(reportString, Report.class);
        }
        if (followupReports==null){
            followupReports = new Report();
        }
        return followupReports;
    }

    /**
     * Writes only reportString and leaves any cached report untouched; a null argument stores the
     * JSON text {} instead.
     */
    public void setFollowupReports(Report reports) {
        if (reports != null) {
            this.reportString = JsonUtils.toJsonString(reports);
        } else {
            reportString = "{}";
        }
    }

    public void clearReport() {
        followupReports = null;
    }

    /**
     * True only when assistantId is neither null nor empty.
     */
    public boolean isTransfer(){
        return !TextUtils.isEmpty(assistantId);
    }

    public FollowupItem(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void setPatientId(String patientId) {
        // The id is kept both here, where getPatientId reads it, and in the superclass, so both
        // copies hold the same value.
        this.patientId = patientId;
        super.setPatientId(patientId);
    }

    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public long getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(long followupDate) {
        this.followupDate = followupDate;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getReportString() {
        return reportString;
    }

    public void setReportString(String reportString) {
        this.reportString = reportString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeLong(this.updated);
        dest.writeLong(this.created);
        // The flag travels as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.patientId);
        dest.writeString(this.assistantId);
        dest.writeLong(this.followupDate);
        dest.writeString(this.contentCode);
        dest.writeString(this.contentName);
        dest.writeString(this.reportString);
        // The cached object is parcelled as well, so the receiver gets the same cache state, null
        // included.
        dest.writeParcelable(this.followupReports, flags);
    }

    protected FollowupItem(Parcel in) {
        super(in);
        this.id = in.readString();
        this.updated = in.readLong();
        this.created = in.readLong();
        this.deleted = in.readByte() != 0;
        this.patientId = in.readString();
        this.assistantId = in.readString();
        this.followupDate = in.readLong();
        this.contentCode = in.readString();
        this.contentName = in.readString();
        this.reportString = in.readString();
        this.followupReports = in.readParcelable(Report.class.getClassLoader());
    }

    public static final Creator<FollowupItem> CREATOR = new FollowupItemCreator();
}
