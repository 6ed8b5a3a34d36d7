/*
 * One doctor in a team as parsed from JSON: profile fields, a team id, and a deleted flag.
 * DoctorTeamDetail copies its own id into teamId and checks the deleted flag against DELETED_YES
 * when it collects avatar URLs. The natural ordering compares members by id string.
 */
package com.calrovia.lsdoctor.manager.doctorteam.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 医生团队成员
 */
public class DoctorTeamMember implements JsonSerializable, Comparable {

    /**
     * Values of the deleted field. getDoctorHeadUrls in DoctorTeamDetail drops members whose flag
     * is DELETED_YES.
     */
    public static final int DELETED_NO = 0;
    public static final int DELETED_YES = 1;

    private String id;

    /**
     * Filled in by DoctorTeamDetail.assignTeamToDoctors with the owning team's id.
     */
    private String teamId;

    private String name;
    
    private String sex;

    private String mobile;

    private String headimgurl;

    private int certificationStatus;

    private int invitationCode;

    private String token;

    private int deleted;

    private String title;

    /**
     * The raw Comparable forces a cast, so any argument that is not a DoctorTeamMember throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareById((DoctorTeamMember) o);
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

    /**
     * Sorts ascending by id, using the character-by-character String.compareTo. Example: "a10"
     * comes before "a9" because '1' is less than '9'. A null argument returns 1, placing this
     * member after it. Two null ids are equal, and a null own id sorts before another member's id.
     */
    public int compareById(DoctorTeamMember another) {
        if (another == null)
            return 1;

        String id = getId();
        String anotherId = another.getId();
        if (id == null && anotherId == null) {
            return 0;
        } else if (id == null) {
            return -1;
        } else {
            return id.compareTo(anotherId);
        }
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
