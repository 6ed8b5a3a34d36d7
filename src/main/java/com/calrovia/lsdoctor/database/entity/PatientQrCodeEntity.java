/*
 * Holds one row of the PATIENT_QR_CODE table as three plain fields and converts it to and from the
 * PatientQrCode bean used outside the database layer. The DAO in this package fills it through the
 * all-arguments constructor or the setters when it reads a cursor. It reads the getters when it
 * binds insert or update statements, so the fields here must stay in step with that DAO's columns.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * Database entity for a patient's QR code, keyed by the patient id; expireSeconds is the expiry time in seconds.
 */
public class PatientQrCodeEntity implements JsonSerializable {

    /**
     * Primary key text; PatientQrCodeEntityDao reports an entity with a null id as having no key.
     */
    private String id;
    private String qrcodeUrl;
    /**
     * Saved in a NOT NULL INTEGER column, so an entity that never had this set is stored with 0.
     */
    private long expireSeconds;

    public PatientQrCodeEntity() {
    }

    public PatientQrCodeEntity(String id, String qrcodeUrl, long expireSeconds) {
        this.id = id;
        this.qrcodeUrl = qrcodeUrl;
        this.expireSeconds = expireSeconds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    // KEEP METHODS - put your custom methods here
    public static PatientQrCodeEntity changeTo(PatientQrCode bean) {
        // A null bean gives null rather than an empty entity; otherwise the id, URL and expiry are
        // copied one by one into a new entity.
        if (null == bean) {
            return null;
        }
        PatientQrCodeEntity entity = new PatientQrCodeEntity();
        entity.setId(bean.getId());
        entity.setQrcodeUrl(bean.getQrcodeUrl());
        entity.setExpireSeconds(bean.getExpireSeconds());
        return entity;
    }

    /**
     * Inverse of changeTo, so changeTurn(changeTo(b)) carries the same id, URL and expiry as b;
     * null maps to null.
     */
    public static PatientQrCode changeTurn(PatientQrCodeEntity entity) {
        if (null == entity) {
            return null;
        }
        PatientQrCode bean = new PatientQrCode();
        bean.setId(entity.getId());
        bean.setQrcodeUrl(entity.getQrcodeUrl());
        bean.setExpireSeconds(entity.getExpireSeconds());
        return bean;
    }
    // KEEP METHODS END

}
