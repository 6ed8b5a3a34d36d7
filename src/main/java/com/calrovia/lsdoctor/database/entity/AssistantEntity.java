/*
 * Holds one assistant record mirrored in the ASSISTANT table. The full-argument constructor takes
 * its values in the same order as the table's columns, which is the order the DAO's readEntity
 * reads them. changeTo and changeTurn copy all ten fields between this entity and the Assistant
 * bean; a null input gives a null output.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class AssistantEntity implements JsonSerializable {

    private String id;
    /**
     * The updated and created fields are stored as non-null INTEGER columns.
     */
    private long updated;
    private long created;
    /**
     * The DAO stores this flag as 1 or 0 and reads any nonzero value back as true.
     */
    private boolean deleted;
    private String doctorId;
    private String accid;
    private String name;
    /**
     * This is a primitive stored in a NOT NULL column, so a record always has a number here,
     * defaulting to 0.
     */
    private int sex;
    private String mobile;
    private String headimgurl;

    public AssistantEntity() {
    }

    /**
     * The parameters follow column indexes 0 to 9 of the DAO's Properties. Reordering them would
     * make readEntity put cursor values into the wrong fields.
     */
    public AssistantEntity(String id, long updated, long created, boolean deleted, String doctorId, String accid, String name, int sex, String mobile, String headimgurl) {
        this.id = id;
        this.updated = updated;
        this.created = created;
        this.deleted = deleted;
        this.doctorId = doctorId;
        this.accid = accid;
        this.name = name;
        this.sex = sex;
        this.mobile = mobile;
        this.headimgurl = headimgurl;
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

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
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

    /**
     * Returns the same field as isDeleted. The DAO and both converters call this form.
     */
    public boolean getDeleted() {
        return deleted;
    }

    // KEEP METHODS - put your custom methods here
    public static AssistantEntity changeTo(Assistant bean) {
        // Builds a new entity by calling one setter per field, taking each value from the matching
        // bean getter.
        if (null == bean) {
            return null;
        }
        AssistantEntity entity = new AssistantEntity();

        entity.setId(bean.getId());
        entity.setUpdated(bean.getUpdated());
        entity.setCreated(bean.getCreated());
        entity.setDeleted(bean.getDeleted());
        entity.setDoctorId(bean.getDoctorId());
        entity.setAccid(bean.getAccid());
        entity.setName(bean.getName());
        entity.setSex(bean.getSex());
        entity.setMobile(bean.getMobile());
        entity.setHeadimgurl(bean.getHeadimgurl());
        return entity;
    }

    /**
     * This is the reverse of changeTo. It fills a new Assistant bean from the same ten fields.
     */
    public static Assistant changeTurn(AssistantEntity entity) {
        if(null == entity){
            return null;
        }
        Assistant bean = new Assistant();
        bean.setId(entity.getId());
        bean.setUpdated(entity.getUpdated());
        bean.setCreated(entity.getCreated());
        bean.setDeleted(entity.getDeleted());
        bean.setDoctorId(entity.getDoctorId());
        bean.setAccid(entity.getAccid());
        bean.setName(entity.getName());
        bean.setSex(entity.getSex());
        bean.setMobile(entity.getMobile());
        bean.setHeadimgurl(entity.getHeadimgurl());
        return bean;
    }
    // KEEP METHODS END

}
