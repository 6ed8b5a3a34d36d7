/*
 * Holds a referral's reason and target organisation as two strings, mapped by fastjson to
 * referral_reason and referral_organization. Report stores a clone of it when set and parcels it
 * nested.
 */
package com.calrovia.lsdoctor.manager.followup.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 转诊信息
 */
public class Referral implements Parcelable,JsonSerializable,Cloneable{
    @JSONField(name = "referral_reason")
    String referralReason;//转诊原因

    @JSONField(name = "referral_organization")
    String referralOrganization;//转诊至机构

    public String getReferralOrganization() {
        return referralOrganization;
    }

    public String getReferralReason() {
        return referralReason;
    }

    public void setReferralOrganization(String referralOrganization) {
        this.referralOrganization = referralOrganization;
    }

    public void setReferralReason(String referralReason) {
        this.referralReason = referralReason;
    }

    @Override
    public Referral clone(){
        Referral referral = null;
        try {
            referral = (Referral) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return referral;
    }

    public Referral(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the reason first and then the organisation, matching this
        // order.
        dest.writeString(this.referralReason);
        dest.writeString(this.referralOrganization);
    }

    protected Referral(Parcel in) {
        this.referralReason = in.readString();
        this.referralOrganization = in.readString();
    }

    public static final Creator<Referral> CREATOR = new ReferralCreator();
}
