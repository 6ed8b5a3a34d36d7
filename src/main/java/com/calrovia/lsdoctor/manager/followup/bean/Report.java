/*
 * Holds the structured content of one follow-up report, which FollowupItem keeps as JSON and
 * parses on demand. It has plain strings, three lists and four nested objects, with fastjson keys
 * set by JSONField where they differ from field names. List setters copy entries into a list the
 * report owns, and object setters store a clone. writeToParcel and the Parcel constructor walk the
 * fields in one shared order, and each nested object goes through its own CREATOR.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Report implements Parcelable,JsonSerializable{
    @JSONField(name = "followup_way")
    String followupWay;//随访方式

    //用药情况
    @JSONField(name = "medication_situation")
    List<Medicine> medicationSituation;

    //症状
    List<String> symptom;

    //辅助检查
    @JSONField(name = "accessory_examination")
    List<String> accessoryExamination;

    @JSONField(name = "medication_compliance")
    String medicationCompliance; //用药依从性

    Insulin insulin;//胰岛素

    @JSONField(name = "drug_adverse_reaction")
    String drugAdverseReaction;// 药品不良反应

    Sign sign;

    @JSONField(name = "life_style")
    LifeStyle lifeStyle;
    Referral referral;

    @JSONField(name = "this_followup_type")
    String thisFollowupType;//该随访分类

    @JSONField(name = "followup_summary")
    String followupSummary;//随访小结

    public String getFollowupWay() {
        return followupWay;
    }

    public void setMedicationCompliance(String medicationCompliance) {
        this.medicationCompliance = medicationCompliance;
    }

    public void setFollowupWay(String followupWay) {
        this.followupWay = followupWay;
    }

    public String getMedicationCompliance() {
        return medicationCompliance;
    }

    /**
     * Reuses the report's list, emptying it before adding all given entries, so a list returned
     * earlier by getSymptom sees the new contents. Clearing the argument afterwards does not
     * affect the report; a null argument throws NullPointerException from addAll.
     */
    public void setSymptom(List<String> symptom) {
        if (this.symptom==null){
            this.symptom = new ArrayList<>();
        }
        this.symptom.clear();
        this.symptom.addAll(symptom);
    }


    public List<String> getSymptom() {
        return symptom;
    }

    /**
     * Stores a clone rather than the argument itself, so later setter calls on the caller's
     * Insulin do not change the report; a null argument throws NullPointerException. setSign,
     * setReferral and setLifeStyle follow the same rule.
     */
    public void setInsulin(Insulin insulin) {
        if (this.insulin == null){
            this.insulin = new Insulin();
        }
        this.insulin = insulin.clone();
    }

    public Insulin getInsulin() {
        return insulin;
    }

    public void setSign(Sign sign) {
        if (this.sign==null){
            this.sign = new Sign();
        }
        this.sign = sign.clone();
    }

    public Sign getSign() {
        return sign;
    }

    public Referral getReferral() {
        return referral;
    }

    public void setReferral(Referral referral) {
        if (this.referral==null){
            this.referral = new Referral();
        }
        this.referral = referral.clone();
    }

    public void setLifeStyle(LifeStyle ls){
        if (lifeStyle==null){
            lifeStyle = new LifeStyle();
        }
        lifeStyle = ls.clone();
    }

    public LifeStyle getLifeStyle(){
        return lifeStyle;
    }

    public void setAccessoryExamination(List<String> accessoryExamination) {
        if (this.accessoryExamination==null){
            this.accessoryExamination = new ArrayList<>();
        }
        this.accessoryExamination.clear();
        this.accessoryExamination.addAll(accessoryExamination);
    }

    public List<String> getAccessoryExamination() {
        return accessoryExamination;
    }

    /**
     * Copies the Medicine references into the report's own list; the Medicine objects themselves
     * are not cloned and stay shared with the caller.
     */
    public void setMedicationSituation(List<Medicine> medicationSituation) {
        if (this.medicationSituation == null){
            this.medicationSituation = new ArrayList<>();
        }
        this.medicationSituation.clear();
        this.medicationSituation.addAll(medicationSituation);
    }

    public List<Medicine> getMedicationSituation() {
        return medicationSituation;
    }

    public void setDrugAdverseReaction(String drugAdverseReaction) {
        this.drugAdverseReaction = drugAdverseReaction;
    }

    public String getDrugAdverseReaction() {
        return drugAdverseReaction;
    }

    public String getThisFollowupType() {
        return thisFollowupType;
    }

    public void setThisFollowupType(String thisFollowupType) {
        this.thisFollowupType = thisFollowupType;
    }

    public String getFollowupSummary() {
        return followupSummary;
    }

    public void setFollowupSummary(String followupSummary) {
        this.followupSummary = followupSummary;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.followupWay);
        // An empty or null list is written as a null array; readParcelableArray returns null for
        // it, and the constructor then keeps its empty list, so both cases arrive as an empty
        // list.
        if (medicationSituation!=null && !medicationSituation.isEmpty()){
            dest.writeParcelableArray(medicationSituation.toArray(new Medicine[0]), flags);
        } else {
            // the reader always expects an array entry
            dest.writeParcelableArray((Medicine[]) null, flags);
        }
        // A null list is read back by readArrayList as null, not as an empty list.
        dest.writeList(symptom);
        dest.writeList(accessoryExamination);
        dest.writeString(this.medicationCompliance);
        // A null nested object is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.insulin, flags);
        dest.writeString(this.drugAdverseReaction);
        dest.writeParcelable(this.sign, flags);
        dest.writeParcelable(this.lifeStyle, flags);
        dest.writeParcelable(this.referral, flags);
        dest.writeString(this.thisFollowupType);
        dest.writeString(this.followupSummary);
    }

    protected Report(Parcel in) {
        this.followupWay = in.readString();
        // Starting from an empty list keeps medicationSituation non-null after unparcelling even
        // when a null array was written.
        if (medicationSituation==null){
            medicationSituation = new ArrayList<>();
        }
        Parcelable[] medicine = in.readParcelableArray(Medicine.class.getClassLoader());
        if (medicine!=null){
            // Arrays.copyOf with Medicine[].class turns the Parcelable[] into a Medicine[] so it
            // can become a List<Medicine>; wrapping it in a new ArrayList gives a list that can
            // grow, unlike Arrays.asList alone.
            medicationSituation = new ArrayList<>(Arrays.asList(Arrays.copyOf(medicine, medicine.length, Medicine[].class)));
        }
        this.symptom = in.readArrayList(String.class.getClassLoader());
        this.accessoryExamination = in.readArrayList(String.class.getClassLoader());
        this.medicationCompliance = in.readString();
        this.insulin = in.readParcelable(Insulin.class.getClassLoader());
        this.drugAdverseReaction = in.readString();
        this.sign = in.readParcelable(Sign.class.getClassLoader());
        this.lifeStyle = in.readParcelable(LifeStyle.class.getClassLoader());
        this.referral = in.readParcelable(Referral.class.getClassLoader());
        this.thisFollowupType = in.readString();
        this.followupSummary = in.readString();
    }

    public static final Creator<Report> CREATOR = new ReportCreator();

    /**
     * Leaves every field null; FollowupItem.getFollowupReports falls back to it when there is no
     * report to parse.
     */
    public Report(){

    }


}
