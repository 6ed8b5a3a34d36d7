/*
 * Summary record of a doctor team as parsed from JSON: identity, organisation and region codes,
 * brief, QR code links, and the current member's join and update timestamps. The natural ordering
 * from compareTo sorts teams by member join time, newest first, so a sorted list puts the most
 * recently joined team at the top. The attached patient list is marked to be left out when the
 * object is serialized, so it only lives in memory.
 */
package com.calrovia.lsdoctor.manager.doctorteam.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * 医生团队信息
 */
public class DoctorTeamIntro implements JsonSerializable, Comparable {

    private String id;//团队Id

    private String name;//团队名字

    private String picture;//背景图片链接

    private String organId;//机构Id

    private int publishStatus;//发布状态

    private String provinceId;//省编码

    private String cityId;//市编码

    private String districtId;//区编码

    private String brief;//团队简介

    private long createTime;//创建时间

    private String qrcodeTicket;//二维码票据

    private String qrcodeUrl;//二维码链接

    private String finishServerQrcodeUrl;

    /**
     * This is the only field the natural ordering looks at; ties on it compare as 0 whatever the
     * other fields hold.
     */
    private long memberJoinTime;//成员加入时间戳

    private long memberUpdateTime;//成员更新时间戳

    /**
     * The fastjson annotation with serialize = false keeps this list out of any JSON written from
     * this object.
     */
    @JSONField(serialize = false)
    private List<Patient> patientList;

    /**
     * Comparable is used raw, so the argument is cast. Passing anything that is not a
     * DoctorTeamIntro throws ClassCastException, while null reaches compareMemberJoinTime.
     */
    @Override
    public int compareTo(Object o) {
        return compareMemberJoinTime((DoctorTeamIntro) o);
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getQrcodeTicket() {
        return qrcodeTicket;
    }

    public void setQrcodeTicket(String qrcodeTicket) {
        this.qrcodeTicket = qrcodeTicket;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getFinishServerQrcodeUrl() {
        return finishServerQrcodeUrl;
    }

    public void setFinishServerQrcodeUrl(String finishServerQrcodeUrl) {
        this.finishServerQrcodeUrl = finishServerQrcodeUrl;
    }

    public List<Patient> getPatientList() {
        return patientList;
    }

    public void setPatientList(List<Patient> patientList) {
        this.patientList = patientList;
    }

    public long getMemberJoinTime() {
        return memberJoinTime;
    }

    public void setMemberJoinTime(long memberJoinTime) {
        this.memberJoinTime = memberJoinTime;
    }

    public long getMemberUpdateTime() {
        return memberUpdateTime;
    }

    public void setMemberUpdateTime(long memberUpdateTime) {
        this.memberUpdateTime = memberUpdateTime;
    }

    /**
     * Orders by memberJoinTime descending. Example: this 200 and another 100 give -1, so this team
     * comes first; 100 against 200 gives 1; equal times give 0. A null argument gives -1, so this
     * team sorts ahead of it. The <= branch is reached only when the time is strictly smaller,
     * because equality returns earlier.
     */
    public int compareMemberJoinTime(DoctorTeamIntro another) {
        if (another == null)
            return -1;

        long joinTime = getMemberJoinTime();
        long anotherJoinTime = another.getMemberJoinTime();
        if (joinTime == anotherJoinTime) {
            return 0;
        } else if (joinTime <= anotherJoinTime) {
            return 1;
        }
        return -1;
    }
}
