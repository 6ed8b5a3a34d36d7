/*
 * Holds one doctor team member as plain fields that DoctorTeamMemberEntityDao stores in the
 * DOCTOR_TEAM_MEMBER table. changeTo and changeTurn convert to and from the DoctorTeamMember bean,
 * and both map null to null. teamId is a plain text column, and the schema declares no link
 * between it and any other table. The three int fields are primitives stored in NOT NULL columns,
 * so they read back as 0 when never set.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * Database entity for a member of a doctor team; it mirrors the DoctorTeamMember bean field by field.
 */
public class DoctorTeamMemberEntity implements JsonSerializable {

    /**
     * Primary key. An entity whose id is null is treated by the DAO as having no key, and it
     * cannot be inserted because the ID column is NOT NULL.
     */
    private String id;
    private String teamId;
    private String name;
    private String sex;
    private String mobile;
    private String headimgurl;
    /**
     * This field, invitationCode and deleted default to 0 and are always written, never as NULL.
     */
    private int certificationStatus;
    private int invitationCode;
    private String token;
    private int deleted;
    private String title;

    /**
     * Used by changeTo, which sets every field afterwards through the setters.
     */
    public DoctorTeamMemberEntity() {
    }

    /**
     * Parameter order matches the DAO's columns 0 to 10, which readEntity fills by position.
     * Reordering these parameters without changing readEntity would mix up values of the same
     * type.
     */
    public DoctorTeamMemberEntity(String id, String teamId, String name, String sex, String mobile, String headimgurl, int certificationStatus, int invitationCode, String token, int deleted, String title) {
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.sex = sex;
        this.mobile = mobile;
        this.headimgurl = headimgurl;
        this.certificationStatus = certificationStatus;
        this.invitationCode = invitationCode;
        this.token = token;
        this.deleted = deleted;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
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

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public int getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(int invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // KEEP METHODS - put your custom methods here
    public static DoctorTeamMemberEntity changeTo(DoctorTeamMember bean) {
        // Null in, null out, so callers need no separate null check.
        if (null == bean) {
            return null;
        }
        // Copies all eleven values. A new field needs a line here, in changeTurn, and in the DAO's
        // schema, bindings and reads.
        DoctorTeamMemberEntity entity = new DoctorTeamMemberEntity();
        entity.setId(bean.getId());
        entity.setTeamId(bean.getTeamId());
        entity.setName(bean.getName());
        entity.setSex(bean.getSex());
        entity.setMobile(bean.getMobile());
        entity.setHeadimgurl(bean.getHeadimgurl());
        entity.setCertificationStatus(bean.getCertificationStatus());
        entity.setInvitationCode(bean.getInvitationCode());
        entity.setToken(bean.getToken());
        entity.setDeleted(bean.getDeleted());
        entity.setTitle(bean.getTitle());
        return entity;
    }

    /**
     * Reverse of changeTo: builds a bean from a loaded entity and returns null for a null entity.
     */
    public static DoctorTeamMember changeTurn(DoctorTeamMemberEntity entity) {
        if (null == entity) {
            return null;
        }
        // Bean properties not set below stay as the bean's no-arg constructor leaves them.
        DoctorTeamMember bean = new DoctorTeamMember();
        bean.setId(entity.getId());
        bean.setTeamId(entity.getTeamId());
        bean.setName(entity.getName());
        bean.setSex(entity.getSex());
        bean.setMobile(entity.getMobile());
        bean.setHeadimgurl(entity.getHeadimgurl());
        bean.setCertificationStatus(entity.getCertificationStatus());
        bean.setInvitationCode(entity.getInvitationCode());
        bean.setToken(entity.getToken());
        bean.setDeleted(entity.getDeleted());
        bean.setTitle(entity.getTitle());
        return bean;
    }
    // KEEP METHODS END

}
