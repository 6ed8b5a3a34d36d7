/*
 * Holds one follow-up row as ten plain fields and converts it to and from the FollowupItem bean.
 * The DAO fills it through the all-arguments constructor or the setters when it reads a cursor,
 * and reads it through the getters when it binds a statement. changeTo and changeTurn connect it
 * to the bean used elsewhere, each copying every field one to one with no checks or defaults.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * Database entity for a follow-up record; the report is kept as its JSON text.
 */
public class FollowupItemEntity implements JsonSerializable {

    /**
     * Primary key of the row. It must be non-null before insert, because the ID column is NOT NULL
     * and the DAO leaves a null id unbound.
     */
    private String id;
    /**
     * The long and boolean fields default to 0 and false, and are always written because their
     * columns are NOT NULL. Only the String fields can be stored as NULL.
     */
    private long updated;
    private long created;
    private boolean deleted;
    private String patientId;
    private String assistantId;
    private long followupDate;
    private String contentCode;
    private String contentName;
    private String reportString;

    public FollowupItemEntity() {
    }

    /**
     * Parameters follow the column order 0 to 9 that the DAO's readEntity reads, so a new field
     * must take the same position in both.
     */
    public FollowupItemEntity(String id, long updated, long created, boolean deleted, String patientId, String assistantId, long followupDate, String contentCode, String contentName, String reportString) {
        this.id = id;
        this.updated = updated;
        this.created = created;
        this.deleted = deleted;
        this.patientId = patientId;
        this.assistantId = assistantId;
        this.followupDate = followupDate;
        this.contentCode = contentCode;
        this.contentName = contentName;
        this.reportString = reportString;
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

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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

    // KEEP METHODS - put your custom methods here
    public static FollowupItemEntity changeTo(FollowupItem bean) {
        // A null bean yields null rather than an empty entity, so callers must check the result.
        if (null == bean) {
            return null;
        }
        // Copies field by field. A field added to both types must be copied here and in
        // changeTurn, or it is silently dropped in one direction of the round trip.
        FollowupItemEntity entity = new FollowupItemEntity();
        entity.setId(bean.getId());
        entity.setUpdated(bean.getUpdated());
        entity.setCreated(bean.getCreated());
        entity.setDeleted(bean.getDeleted());
        entity.setPatientId(bean.getPatientId());
        entity.setAssistantId(bean.getAssistantId());
        entity.setFollowupDate(bean.getFollowupDate());
        entity.setContentCode(bean.getContentCode());
        entity.setContentName(bean.getContentName());
        entity.setReportString(bean.getReportString());
        return entity;
    }

    /**
     * Inverse of changeTo: null gives null, otherwise a new bean carrying the same ten values
     * unchanged.
     */
    public static FollowupItem changeTurn(FollowupItemEntity entity) {
        if (null == entity) {
            return null;
        }
        FollowupItem bean = new FollowupItem();
        bean.setId(entity.getId());
        bean.setUpdated(entity.getUpdated());
        bean.setCreated(entity.getCreated());
        bean.setDeleted(entity.getDeleted());
        bean.setPatientId(entity.getPatientId());
        bean.setAssistantId(entity.getAssistantId());
        bean.setFollowupDate(entity.getFollowupDate());
        bean.setContentCode(entity.getContentCode());
        bean.setContentName(entity.getContentName());
        bean.setReportString(entity.getReportString());
        return bean;
    }
    // KEEP METHODS END

}
