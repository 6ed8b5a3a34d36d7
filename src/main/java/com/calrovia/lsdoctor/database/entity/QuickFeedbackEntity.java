/*
 * Holds one row of the QUICK_FEEDBACK table and converts it to and from the QuickFeedback bean in
 * the chat layer. QuickFeedbackEntityDao builds it from cursor columns with the four-argument
 * constructor or the setters, and it reads the getters when it binds statements, so the fields
 * here must stay in step with that DAO's columns. changeTo and changeTurn copy the same four
 * fields in opposite directions and pass null through.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * Database entity for a doctor's quick reply; it mirrors the QuickFeedback bean, without its deleted mark.
 */
public class QuickFeedbackEntity implements JsonSerializable {

    /**
     * Primary key text; the DAO treats an entity with a null id as having no key.
     */
    private String id;
    private String doctorId;
    private String word;
    /**
     * Saved in a NOT NULL INTEGER column, so an unset value is stored as 0.
     */
    private int sort;

    public QuickFeedbackEntity() {
    }

    public QuickFeedbackEntity(String id, String doctorId, String word, int sort) {
        this.id = id;
        this.doctorId = doctorId;
        this.word = word;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    // KEEP METHODS - put your custom methods here
    public static QuickFeedbackEntity changeTo(QuickFeedback bean) {
        // A null bean returns null; otherwise only id, doctorId, word and sort are copied into the
        // new entity.
        if (null == bean) {
            return null;
        }
        QuickFeedbackEntity entity = new QuickFeedbackEntity();
        entity.setId(bean.getId());
        entity.setDoctorId(bean.getDoctorId());
        entity.setWord(bean.getWord());
        entity.setSort(bean.getSort());
        return entity;
    }

    /**
     * Inverse of changeTo, so a bean converted there and back keeps its id, doctor id, word and
     * sort.
     */
    public static QuickFeedback changeTurn(QuickFeedbackEntity entity) {
        if (null == entity) {
            return null;
        }
        QuickFeedback bean = new QuickFeedback();
        bean.setId(entity.getId());
        bean.setDoctorId(entity.getDoctorId());
        bean.setWord(entity.getWord());
        bean.setSort(entity.getSort());
        return bean;
    }
    // KEEP METHODS END

}
