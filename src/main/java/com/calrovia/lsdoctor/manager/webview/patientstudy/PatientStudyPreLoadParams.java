/*
 * Carries the patient-study info id and web URL for the patient-study preloader, and parcels them
 * so they can be passed between Android components. writeToParcel writes the id and then the URL,
 * and the Parcel constructor reads them in the same order. Changing the order on one side only
 * would swap or corrupt the fields.
 */
package com.calrovia.lsdoctor.manager.webview.patientstudy;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.manager.webview.IWebViewPreLoadParams;

/**
 * 读取患者检查信息预备的参数实体
 */

public class PatientStudyPreLoadParams implements IWebViewPreLoadParams {
    private String mPatientStudyInfoId = null;
    private String mWebUrl = null;

    public PatientStudyPreLoadParams(Parcel in) {
         mPatientStudyInfoId = in.readString();
         mWebUrl = in.readString();
    }

    public PatientStudyPreLoadParams(String patientStudyInfoId, String webUrl) {
        mPatientStudyInfoId = patientStudyInfoId;
        mWebUrl = webUrl;
    }

    public String getPatientStudyInfoId() {
        return mPatientStudyInfoId;
    }

    public void setPatientStudyInfoId(String mPatientStudyInfoId) {
        this.mPatientStudyInfoId = mPatientStudyInfoId;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public void setWebUrl(String mWebUrl) {
        this.mWebUrl = mWebUrl;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a parcel; it delegates to
     * PatientStudyPreLoadParamsCreator.
     */
    public static final Parcelable.Creator<PatientStudyPreLoadParams> CREATOR = new PatientStudyPreLoadParamsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPatientStudyInfoId);
        dest.writeString(mWebUrl);
    }

}
