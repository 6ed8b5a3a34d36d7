/*
 * One quick reply entry: id, doctor id, word text, a deleted flag stored as a String and an int
 * sort value.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class QuickFeedback implements JsonSerializable{

    private String id;
    private String doctorId;
    private String word;
    private String deleted;
    private int sort;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getDeleted() {
        return deleted;
    }

    /**
     * Sets the deleted flag to the string "1"; only setDeleted changes it afterwards.
     */
    public void markDeleted() {
        this.deleted = "1";
    }

    /**
     * Prints only id and word, e.g. "id:5,word:ok".
     */
    @Override
    public String toString() {
        return "id:" + id + ",word:" + word;
    }

}
