/*
 * Holds one entry of a chat group member list: a member type code, id, display name, avatar URL
 * and remark label, set once through the five-argument constructor and read back through getters.
 */
package com.calrovia.lsdoctor.ui.activity.chat.bean;

public class GroupMemberInfo {
    /**
     * Type codes stored in type; ChatMemberLoader assigns one per entry and MemberSelectListener
     * acts only on TYPE_PATIENT.
     */
    public static int TYPE_DOCTOR_SELF = 1;
    public static int TYPE_PATIENT = 2;
    public static int TYPE_TEAM_DOCTOR = 3;
    public static int TYPE_ASSISTANT = 4;


    private int type;
    private String memberId;
    private String memberName;
    private String headUrl;
    private String remark;

    public GroupMemberInfo() {
    }

    public GroupMemberInfo(int type, String memberId, String memberName, String headUrl, String remark) {
        this.type = type;
        this.memberId = memberId;
        this.memberName = memberName;
        this.headUrl = headUrl;
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String toString() {
        // memberId has no getter, so this string is the only place it shows.
        return "GroupMemberInfo{" +
                "type=" + type +
                ", id='" + memberId + '\'' +
                ", name='" + memberName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
