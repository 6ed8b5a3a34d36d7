/*
 * Holds one doctor team's introduction as plain fields that DoctorTeamIntroEntityDao writes to and
 * reads from the DOCTOR_TEAM_INTRO table. It also converts to and from the DoctorTeamIntro bean:
 * callers turn a bean into an entity with changeTo before saving, and turn a loaded entity back
 * with changeTurn. Both conversions map null to null. The full constructor is what the DAO's
 * readEntity calls by position, so its parameter order is tied to the table's column order. The
 * four numeric fields are primitives and can never be null, which matches the NOT NULL integer
 * columns they are stored in.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * Database entity for a doctor team's introduction; it mirrors the DoctorTeamIntro bean without its patient list.
 */
public class DoctorTeamIntroEntity implements JsonSerializable {

    /**
     * Primary key of the row. The DAO binds it as parameter 1 and treats an entity whose id is
     * null as having no key.
     */
    private String id;
    private String name;
    private String picture;
    private String organId;
    /**
     * Primitive, so a value that was never set is 0 rather than null. It is always bound and is
     * stored in a NOT NULL column.
     */
    private int publishStatus;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String brief;
    /**
     * Stored as a NOT NULL INTEGER and read back with getLong. It is 0 when never set.
     */
    private long createTime;
    private String qrcodeTicket;
    private String qrcodeUrl;
    private String finishServerQrcodeUrl;
    /**
     * This field and memberUpdateTime are longs like createTime and follow the same rules: always
     * written and never NULL.
     */
    private long memberJoinTime;
    private long memberUpdateTime;

    /**
     * Used by changeTo, which fills every field through the setters after construction.
     */
    public DoctorTeamIntroEntity() {
    }

    /**
     * Parameter order follows columns 0 to 14 of DoctorTeamIntroEntityDao, because readEntity
     * passes cursor values here by position. Swapping two String parameters would still compile
     * but would silently swap the stored values.
     */
    public DoctorTeamIntroEntity(String id, String name, String picture, String organId, int publishStatus, String provinceId, String cityId, String districtId, String brief, long createTime, String qrcodeTicket, String qrcodeUrl, String finishServerQrcodeUrl, long memberJoinTime, long memberUpdateTime) {
        this.id = id;
        this.name = name;
        this.picture = picture;
        this.organId = organId;
        this.publishStatus = publishStatus;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.brief = brief;
        this.createTime = createTime;
        this.qrcodeTicket = qrcodeTicket;
        this.qrcodeUrl = qrcodeUrl;
        this.finishServerQrcodeUrl = finishServerQrcodeUrl;
        this.memberJoinTime = memberJoinTime;
        this.memberUpdateTime = memberUpdateTime;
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

    // KEEP METHODS - put your custom methods here
    public static DoctorTeamIntroEntity changeTo(DoctorTeamIntro bean) {
        // Null in, null out, so a caller can pass a possibly missing bean straight through.
        if (null == bean) {
            return null;
        }
        // Copies all fifteen values one by one. A field added to the entity must also be added
        // here, in changeTurn, and in the DAO's schema, bindings and reads, or it is lost on a
        // save and load.
        DoctorTeamIntroEntity entity = new DoctorTeamIntroEntity();
        entity.setId(bean.getId());
        entity.setName(bean.getName());
        entity.setPicture(bean.getPicture());
        entity.setOrganId(bean.getOrganId());
        entity.setPublishStatus(bean.getPublishStatus());
        entity.setProvinceId(bean.getProvinceId());
        entity.setCityId(bean.getCityId());
        entity.setDistrictId(bean.getDistrictId());
        entity.setBrief(bean.getBrief());
        entity.setCreateTime(bean.getCreateTime());
        entity.setQrcodeTicket(bean.getQrcodeTicket());
        entity.setQrcodeUrl(bean.getQrcodeUrl());
        entity.setFinishServerQrcodeUrl(bean.getFinishServerQrcodeUrl());
        entity.setMemberJoinTime(bean.getMemberJoinTime());
        entity.setMemberUpdateTime(bean.getMemberUpdateTime());
        return entity;
    }

    /**
     * Reverse of changeTo: builds a bean from a loaded entity and returns null for a null entity.
     */
    public static DoctorTeamIntro changeTurn(DoctorTeamIntroEntity entity) {
        if (null == entity) {
            return null;
        }
        // Any bean property not set below keeps whatever the no-arg constructor gives it. A bean
        // read back from the database therefore carries only these fifteen values.
        DoctorTeamIntro bean = new DoctorTeamIntro();
        bean.setId(entity.getId());
        bean.setName(entity.getName());
        bean.setPicture(entity.getPicture());
        bean.setOrganId(entity.getOrganId());
        bean.setPublishStatus(entity.getPublishStatus());
        bean.setProvinceId(entity.getProvinceId());
        bean.setCityId(entity.getCityId());
        bean.setDistrictId(entity.getDistrictId());
        bean.setBrief(entity.getBrief());
        bean.setCreateTime(entity.getCreateTime());
        bean.setQrcodeTicket(entity.getQrcodeTicket());
        bean.setQrcodeUrl(entity.getQrcodeUrl());
        bean.setFinishServerQrcodeUrl(entity.getFinishServerQrcodeUrl());
        bean.setMemberJoinTime(entity.getMemberJoinTime());
        bean.setMemberUpdateTime(entity.getMemberUpdateTime());
        return bean;
    }
    // KEEP METHODS END

}
