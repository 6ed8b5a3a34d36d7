/*
 * Holds one patient row as thirty-two plain fields, each with a getter and setter. The no-argument
 * constructor leaves every field at its Java default, and the all-arguments constructor takes the
 * fields in column order. PatientEntityDao builds instances through that constructor or the
 * setters when reading a cursor, and reads them through the getters when binding statements. Field
 * types therefore decide column nullability: Strings and the Date may be NULL, while int, long,
 * float and boolean fields always hold a value. No accessor validates or converts its input.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.network.base.JsonSerializable;
import java.util.Date;

/**
 * Database entity for a patient. PatientEntityHelper converts it from and to the Patient bean through JSON, so
 * its property names follow the bean; risk factors and assistant ids are kept as JSON text, and the rows
 * are grouped by source type and doctor team.
 */
public class PatientEntity implements JsonSerializable {

    /**
     * Primary key. It must be set before the entity is inserted, since the DAO leaves a null id
     * unbound and the ID column is NOT NULL.
     */
    private String id;
    private long userId;
    private String name;
    private int sex;
    /**
     * Persisted as milliseconds from Date.getTime and restored as a new Date, so a null birthday
     * round-trips as NULL and any time-of-day part is kept.
     */
    private Date birthday;
    private String idNO;
    private String phone;
    private String address;
    private String headImgurl;
    /**
     * The three float measurements are written to REAL columns as doubles. Widening a float to
     * double is exact, so reading back with getFloat returns the same value, e.g. 172.5f stays
     * 172.5f.
     */
    private float height;
    private float weight;
    private float waistline;
    private String areaId;
    private String area;
    private String remark;
    private int sickType;
    private int bpType;
    /**
     * Kept as one TEXT column; nothing here parses or checks its content.
     */
    private String cardiovascularRiskFactorsStr;
    private int patientType;
    private String accid;
    private String tid;
    private String assistantIdStr;
    private String qrCodeUrl;
    private long lastServiceBeginTime;
    private long lastServiceEndTime;
    private long lastServiceOrderId;
    /**
     * Both boolean flags are stored as 1 or 0, and any nonzero value reads back as true.
     */
    private boolean hospitalizedNoticeState;
    /**
     * The column is PATIENT_SOURCE_TYPE without the m, while the accessors are
     * getMPatientSourceType and setMPatientSourceType and the DAO's property name keeps the field
     * name.
     */
    private int mPatientSourceType;
    private String doctorTeamId;
    private boolean inConsultService;
    /**
     * updated, relationCreateTime and the lastService values are longs in NOT NULL columns, so an
     * unset value is stored as 0, not NULL.
     */
    private long updated;
    private long relationCreateTime;

    public PatientEntity() {
    }

    /**
     * Parameter order is the DAO's column order 0 to 31. Adjacent parameters of the same type,
     * such as lastServiceBeginTime and lastServiceEndTime, would swap silently if reordered here
     * or in the DAO alone.
     */
    public PatientEntity(String id, long userId, String name, int sex, Date birthday, String idNO, String phone, String address, String headImgurl, float height, float weight, float waistline, String areaId, String area, String remark, int sickType, int bpType, String cardiovascularRiskFactorsStr, int patientType, String accid, String tid, String assistantIdStr, String qrCodeUrl, long lastServiceBeginTime, long lastServiceEndTime, long lastServiceOrderId, boolean hospitalizedNoticeState, int mPatientSourceType, String doctorTeamId, boolean inConsultService, long updated, long relationCreateTime) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.idNO = idNO;
        this.phone = phone;
        this.address = address;
        this.headImgurl = headImgurl;
        this.height = height;
        this.weight = weight;
        this.waistline = waistline;
        this.areaId = areaId;
        this.area = area;
        this.remark = remark;
        this.sickType = sickType;
        this.bpType = bpType;
        this.cardiovascularRiskFactorsStr = cardiovascularRiskFactorsStr;
        this.patientType = patientType;
        this.accid = accid;
        this.tid = tid;
        this.assistantIdStr = assistantIdStr;
        this.qrCodeUrl = qrCodeUrl;
        this.lastServiceBeginTime = lastServiceBeginTime;
        this.lastServiceEndTime = lastServiceEndTime;
        this.lastServiceOrderId = lastServiceOrderId;
        this.hospitalizedNoticeState = hospitalizedNoticeState;
        this.mPatientSourceType = mPatientSourceType;
        this.doctorTeamId = doctorTeamId;
        this.inConsultService = inConsultService;
        this.updated = updated;
        this.relationCreateTime = relationCreateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns the stored Date instance itself, so changing the result also changes this entity.
     */
    public Date getBirthday() {
        return birthday;
    }

    /**
     * Keeps the caller's Date instance, so later changes to that object show up here.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWaistline() {
        return waistline;
    }

    public void setWaistline(float waistline) {
        this.waistline = waistline;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSickType() {
        return sickType;
    }

    public void setSickType(int sickType) {
        this.sickType = sickType;
    }

    public int getBpType() {
        return bpType;
    }

    public void setBpType(int bpType) {
        this.bpType = bpType;
    }

    public String getCardiovascularRiskFactorsStr() {
        return cardiovascularRiskFactorsStr;
    }

    public void setCardiovascularRiskFactorsStr(String cardiovascularRiskFactorsStr) {
        this.cardiovascularRiskFactorsStr = cardiovascularRiskFactorsStr;
    }

    public int getPatientType() {
        return patientType;
    }

    public void setPatientType(int patientType) {
        this.patientType = patientType;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAssistantIdStr() {
        return assistantIdStr;
    }

    public void setAssistantIdStr(String assistantIdStr) {
        this.assistantIdStr = assistantIdStr;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public long getLastServiceBeginTime() {
        return lastServiceBeginTime;
    }

    public void setLastServiceBeginTime(long lastServiceBeginTime) {
        this.lastServiceBeginTime = lastServiceBeginTime;
    }

    public long getLastServiceEndTime() {
        return lastServiceEndTime;
    }

    public void setLastServiceEndTime(long lastServiceEndTime) {
        this.lastServiceEndTime = lastServiceEndTime;
    }

    public long getLastServiceOrderId() {
        return lastServiceOrderId;
    }

    public void setLastServiceOrderId(long lastServiceOrderId) {
        this.lastServiceOrderId = lastServiceOrderId;
    }

    public boolean getHospitalizedNoticeState() {
        return hospitalizedNoticeState;
    }

    public void setHospitalizedNoticeState(boolean hospitalizedNoticeState) {
        this.hospitalizedNoticeState = hospitalizedNoticeState;
    }

    public int getMPatientSourceType() {
        return mPatientSourceType;
    }

    public void setMPatientSourceType(int mPatientSourceType) {
        this.mPatientSourceType = mPatientSourceType;
    }

    public String getDoctorTeamId() {
        return doctorTeamId;
    }

    public void setDoctorTeamId(String doctorTeamId) {
        this.doctorTeamId = doctorTeamId;
    }

    public boolean getInConsultService() {
        return inConsultService;
    }

    public void setInConsultService(boolean inConsultService) {
        this.inConsultService = inConsultService;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public long getRelationCreateTime() {
        return relationCreateTime;
    }

    public void setRelationCreateTime(long relationCreateTime) {
        this.relationCreateTime = relationCreateTime;
    }

}
