/*
 * Holds one row of the DOCTOR table as plain fields and converts between that row and the Doctor
 * bean used elsewhere. changeTo copies a bean into a new entity and turns its department list into
 * JSON text for the DEPARTMENTS column. changeTurn copies the other way and parses that text back
 * into HospitalStructure objects. The DAO fills an entity through the full constructor or the
 * setters and writes it through the getters, so every field here has a matching column.
 */
package com.calrovia.lsdoctor.database.entity;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import java.util.Date;

/**
 * Database entity for the signed-in doctor; the departments are kept as the JSON text of the bean's list.
 */
public class DoctorEntity implements JsonSerializable {

    /**
     * This is the primary key; an entity with a null id cannot be inserted, because the ID column
     * is NOT NULL.
     */
    private String id;
    /**
     * Primitive fields like this one map to NOT NULL columns, and a new entity holds 0 (false for
     * deleted) until it is set.
     */
    private long updated;
    private long created;
    private boolean deleted;
    private String name;
    private int sex;
    private String mobile;
    private String headimgurl;
    /**
     * Stored as its millisecond time in an INTEGER column and rebuilt as a new Date on read, so a
     * null birthday stays null.
     */
    private Date birthday;
    private String hospitalId;
    private String hospitalName;
    /**
     * Holds JSON array text, not a list; it is null when the bean had no department list.
     */
    private String departments;
    private String titleId;
    private String title;
    private String licenseNum;
    private String email;
    private String introduction;
    private String qrcode;
    private String qrcodeUrl;
    private int certificationStatus;
    private String invitationCode;
    private String token;
    private String accid;
    private int teamDoctorType;
    private int consultServiceStatus;

    /**
     * Leaves every reference field null and every number 0; changeTo and the DAO's in-place
     * readEntity start from an entity like this.
     */
    public DoctorEntity() {
    }

    /**
     * The parameter order is the column order 0 to 24 that the DAO's readEntity passes
     * positionally, so adding or moving a field means changing both in step.
     */
    public DoctorEntity(String id, long updated, long created, boolean deleted, String name, int sex, String mobile, String headimgurl, Date birthday, String hospitalId, String hospitalName, String departments, String titleId, String title, String licenseNum, String email, String introduction, String qrcode, String qrcodeUrl, int certificationStatus, String invitationCode, String token, String accid, int teamDoctorType, int consultServiceStatus) {
        this.id = id;
        this.updated = updated;
        this.created = created;
        this.deleted = deleted;
        this.name = name;
        this.sex = sex;
        this.mobile = mobile;
        this.headimgurl = headimgurl;
        this.birthday = birthday;
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
        this.departments = departments;
        this.titleId = titleId;
        this.title = title;
        this.licenseNum = licenseNum;
        this.email = email;
        this.introduction = introduction;
        this.qrcode = qrcode;
        this.qrcodeUrl = qrcodeUrl;
        this.certificationStatus = certificationStatus;
        this.invitationCode = invitationCode;
        this.token = token;
        this.accid = accid;
        this.teamDoctorType = teamDoctorType;
        this.consultServiceStatus = consultServiceStatus;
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

    /**
     * The getter is named get rather than is, and the DAO and both converters call it by this
     * name.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartments() {
        return departments;
    }

    public void setDepartments(String departments) {
        this.departments = departments;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getTeamDoctorType() {
        return teamDoctorType;
    }

    public void setTeamDoctorType(int teamDoctorType) {
        this.teamDoctorType = teamDoctorType;
    }

    public int getConsultServiceStatus() {
        return consultServiceStatus;
    }

    public void setConsultServiceStatus(int consultServiceStatus) {
        this.consultServiceStatus = consultServiceStatus;
    }

    // KEEP METHODS - put your custom methods here
    public static DoctorEntity changeTo(Doctor bean) {
        // A null bean gives a null entity, so a missing doctor passes straight through.
        if (null == bean) {
            return null;
        }
        // Every scalar field is copied one by one. A field added to both Doctor and this class
        // must be copied here and in changeTurn, or it is dropped on save or load.
        DoctorEntity entity = new DoctorEntity();
        entity.setId(bean.getId());
        entity.setUpdated(bean.getUpdated());
        entity.setCreated(bean.getCreated());
        entity.setDeleted(bean.getDeleted());
        entity.setName(bean.getName());
        entity.setSex(bean.getSex());
        entity.setMobile(bean.getMobile());
        entity.setHeadimgurl(bean.getHeadimgurl());
        entity.setBirthday(bean.getBirthday());
        entity.setHospitalId(bean.getHospitalId());
        entity.setHospitalName(bean.getHospitalName());
        entity.setTitleId(bean.getTitleId());
        entity.setTitle(bean.getTitle());
        entity.setLicenseNum(bean.getLicenseNum());
        entity.setEmail(bean.getEmail());
        entity.setIntroduction(bean.getIntroduction());
        entity.setQrcode(bean.getQrcode());
        entity.setQrcodeUrl(bean.getQrcodeUrl());
        entity.setCertificationStatus(bean.getCertificationStatus());
        entity.setInvitationCode(bean.getInvitationCode());
        entity.setToken(bean.getToken());
        entity.setAccid(bean.getAccid());
        entity.setTeamDoctorType(bean.getTeamDoctorType());
        entity.setConsultServiceStatus(bean.getConsultServiceStatus());
        // A null list leaves departments null, which is stored as SQL NULL. An empty list still
        // becomes the text "[]", and changeTurn parses that back into an empty list.
        if (bean.getDepartmentList() != null) {
            // The whole list becomes one JSON array, one element per department; for example, two
            // departments give a two-element array.
            entity.setDepartments(JSON.toJSONString(bean.getDepartmentList()));
        }
        return entity;
    }

    public static Doctor changeTurn(DoctorEntity entity) {
        // Mirrors changeTo: a null entity gives a null bean.
        if (null == entity) {
            return null;
        }
        Doctor bean = new Doctor();
        bean.setId(entity.getId());
        bean.setUpdated(entity.getUpdated());
        bean.setCreated(entity.getCreated());
        bean.setDeleted(entity.getDeleted());
        bean.setName(entity.getName());
        bean.setSex(entity.getSex());
        bean.setMobile(entity.getMobile());
        bean.setHeadimgurl(entity.getHeadimgurl());
        bean.setBirthday(entity.getBirthday());
        bean.setHospitalId(entity.getHospitalId());
        bean.setHospitalName(entity.getHospitalName());
        bean.setTitleId(entity.getTitleId());
        bean.setTitle(entity.getTitle());
        bean.setLicenseNum(entity.getLicenseNum());
        bean.setEmail(entity.getEmail());
        bean.setIntroduction(entity.getIntroduction());
        bean.setQrcode(entity.getQrcode());
        bean.setQrcodeUrl(entity.getQrcodeUrl());
        bean.setCertificationStatus(entity.getCertificationStatus());
        bean.setInvitationCode(entity.getInvitationCode());
        bean.setToken(entity.getToken());
        bean.setAccid(entity.getAccid());
        bean.setTeamDoctorType(entity.getTeamDoctorType());
        bean.setConsultServiceStatus(entity.getConsultServiceStatus());
        // TextUtils.isEmpty treats null and "" alike, so both leave the bean's department list as
        // a new Doctor holds it. Malformed text makes parseArray throw, and nothing here catches
        // it.
        if (!TextUtils.isEmpty(entity.getDepartments())) {
            // Each array element becomes one HospitalStructure, so "[]" gives an empty list, not
            // null.
            bean.setDepartmentList(JSON.parseArray(entity.getDepartments(), HospitalStructure.class));
        }
        return bean;
    }
    // KEEP METHODS END

}
