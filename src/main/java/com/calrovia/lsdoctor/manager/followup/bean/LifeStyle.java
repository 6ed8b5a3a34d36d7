/*
 * Holds the lifestyle answers of a follow-up as seven strings. fastjson maps the annotated fields
 * to their snake_case keys, and the others to their plain names. Report keeps one instance, stores
 * a clone of it when set, and parcels it nested inside its own Parcel form.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class LifeStyle implements Parcelable,JsonSerializable,Cloneable{
    /**
     * With no JSONField name, this field and smoking are keyed by their plain names in JSON.
     */
    String alcohol;//饮酒

    @JSONField(name = "respect_doctors")
    String respectDoctors;//遵医用药

    String smoking;//吸烟状况

    @JSONField(name = "psychological_recovery")
    String psychologicalRecovery;//心理情况

    @JSONField(name = "exercise_week")
    String exerciseWeek;//运动频率

    @JSONField(name = "exercise_minute")
    String exerciseMinute;//每次平均时长

    @JSONField(name = "salt_intake")
    String saltIntake;//摄盐量

    public String getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public String getRespectDoctors() {
        return respectDoctors;
    }

    public void setRespectDoctors(String respectDoctors) {
        this.respectDoctors = respectDoctors;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getPsychologicalRecovery() {
        return psychologicalRecovery;
    }

    public void setPsychologicalRecovery(String psychologicalRecovery) {
        this.psychologicalRecovery = psychologicalRecovery;
    }

    public String getExerciseWeek() {
        return exerciseWeek;
    }

    public void setExerciseWeek(String exerciseWeek) {
        this.exerciseWeek = exerciseWeek;
    }

    public String getExerciseMinute() {
        return exerciseMinute;
    }

    public void setExerciseMinute(String exerciseMinute) {
        this.exerciseMinute = exerciseMinute;
    }

    public String getSaltIntake() {
        return saltIntake;
    }

    public void setSaltIntake(String saltIntake) {
        this.saltIntake = saltIntake;
    }

    @Override
    public LifeStyle clone(){
        LifeStyle lifestyle = null;
        try {
            lifestyle = (LifeStyle) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lifestyle;
    }

    public LifeStyle(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Here saltIntake is written before exerciseMinute, unlike the declaration order. The Parcel
     * constructor reads in this same sequence, so any reordering must be made in both places, or
     * the two values come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alcohol);
        dest.writeString(this.respectDoctors);
        dest.writeString(this.smoking);
        dest.writeString(this.psychologicalRecovery);
        dest.writeString(this.exerciseWeek);
        dest.writeString(this.saltIntake);
        dest.writeString(this.exerciseMinute);
    }

    protected LifeStyle(Parcel in) {
        this.alcohol = in.readString();
        this.respectDoctors = in.readString();
        this.smoking = in.readString();
        this.psychologicalRecovery = in.readString();
        this.exerciseWeek = in.readString();
        this.saltIntake = in.readString();
        this.exerciseMinute = in.readString();
    }

    public static final Creator<LifeStyle> CREATOR = new LifeStyleCreator();
}
